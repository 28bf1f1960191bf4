/*
 * A FormatWatcher whose mask is copied from a stored MaskImpl. setSource swaps the template and
 * calls refreshMask, and createMask returns a new MaskImpl built from the template.
 */
package app.parcel;

import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.FormatWatcher;

public class CopyableSelection extends FormatWatcher {
   private MaskImpl source;

   public CopyableSelection(MaskImpl source) {
      this.setSource(source);
   }

   @Override
   public Mask createMask() {
      return new MaskImpl(this.source);
   }

   public void setSource(MaskImpl source) {
      this.source = source;
      this.refreshMask();
   }
}
