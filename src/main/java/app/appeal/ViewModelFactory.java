/*
 * Function reference to AppealViewModel's no-argument constructor; each invoke builds a new view
 * model, and the view model's factory is built from it.
 */
package app.appeal;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function0;

final class ViewModelFactory extends FunctionReferenceImpl implements Function0 {
   public static final ViewModelFactory INSTANCE = new ViewModelFactory();

   ViewModelFactory() {
      super(0, AppealViewModel.class, "<init>", "<init>()V", 0);
   }

   @Override
   public final AppealViewModel invoke() {
      return new AppealViewModel();
   }
}
