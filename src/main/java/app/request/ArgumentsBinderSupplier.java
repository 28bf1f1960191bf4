/*
 * Builds a lazy supplier of the fragment's RequestData: reads the arguments bundle, looks for a
 * ValueBinder stored under "default_bundle_key", and returns its value cast to RequestData. It
 * returns null when there are no arguments, no binder under that key, or a binder of another type.
 */
package app.request;

import app.account.RequestData;
import app.sheet.ValueBinder;

import android.os.Bundle;
import android.os.IBinder;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsBinderSupplier extends Lambda implements Function0 {
   final Fragment fragment;

   @Override
   public final Object invoke() {
      Bundle arguments = this.fragment.getArguments();
      if (arguments != null) {
         Object value;
         label20: {
            IBinder binder;
            binder = arguments.getBinder("default_bundle_key");
            if (binder != null && binder instanceof ValueBinder) {
               value = ((ValueBinder)binder).getValue();
               break label20;
            }

            value = null;
         }

         // The cast is unchecked until run, so a ValueBinder holding anything other than
         // RequestData or null throws ClassCastException here.
         return (RequestData)value;
      } else {
         return null;
      }
   }

   public ArgumentsBinderSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
