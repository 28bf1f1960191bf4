/*
 * Reads the RequestData passed to a fragment, held by a ValueBinder stored in the arguments under
 * "default_bundle_key". It returns null when there are no arguments, no binder under that key, or
 * a binder of another type.
 */
package app.appeal;

import android.os.IBinder;

import androidx.fragment.app.Fragment;

import app.account.RequestData;
import app.sheet.ValueBinder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BundleStateProvider extends Lambda implements Function0 {
   final Fragment $this_bundleState;

   public BundleStateProvider(Fragment $this_bundleState) {
      super(0);
      this.$this_bundleState = $this_bundleState;
   }

   @Override
   public final Object invoke() {
      Object value = null;
      android.os.Bundle bundle = $this_bundleState.getArguments();
      if (bundle != null) {
         IBinder binder = bundle.getBinder("default_bundle_key");
         if (binder != null && (binder instanceof ValueBinder)) {
            value = (RequestData) ((ValueBinder)binder).getValue();
         }
      }

      return value;
   }
}
