/*
 * Keeps a Koin Scope inside an AndroidX ViewModel. When the ViewModel is cleared, onCleared closes
 * the scope if it is still open, logging at debug level first, and then drops the reference.
 */
package app.scope;

import androidx.lifecycle.ViewModel;

import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;

import org.koin.core.scope.Scope;

public final class ScopeViewModel extends ViewModel {
   private Scope scope;

   @Override
   protected void onCleared() {
      super.onCleared();
      Scope current = this.scope;
      if (current != null && current.isNotClosed()) {
         Logger logger = current.getLogger();
         String message = "Closing scope " + this.scope;
         Level level = Level.DEBUG;
         if (logger.isAt(level)) {
            logger.log(level, message);
         }

         current.close();
      }

      // Reset even when the scope was already closed or never set, so getScope returns null after
      // clearing.
      this.scope = null;
   }

   public final Scope getScope() {
      return this.scope;
   }

   public final void setScope(Scope scope) {
      this.scope = scope;
   }
}
