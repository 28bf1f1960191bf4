package app.appeal;

import runtime.FunctionReference;

import functions.ConstructorSupplier;

/**
 * Constructor reference for AppealViewModel(). Every create() builds a new instance.
 */
final class ViewModelFactory extends FunctionReference implements ConstructorSupplier {
   public static final ViewModelFactory INSTANCE = new ViewModelFactory();

   ViewModelFactory() {
      super(0, AppealViewModel.class, "<init>", "<init>()V", 0);
   }

   @Override
   public final AppealViewModel create() {
      return new AppealViewModel();
   }
}
