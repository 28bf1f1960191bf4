package app.parcel;

import masks.InputMask;
import masks.InputMaskImpl;

public class CopyableSelection extends MaskHolder {
   private InputMaskImpl source;

   public CopyableSelection(InputMaskImpl source) {
      this.setSource(source);
   }

   @Override
   public InputMask newMask() {
      return new InputMaskImpl(this.source);
   }

   /**
    * The constructor goes through here too, so refresh also runs for the first source.
    */
   public void setSource(InputMaskImpl source) {
      this.source = source;
      this.refresh();
   }
}
