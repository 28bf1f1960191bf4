/*
 * Wraps a Mask so that it can travel through a Parcel. writeToParcel stores the wrapped mask as a
 * Parcelable, and CREATOR rebuilds a wrapper through the Parcel constructor. The read methods
 * delegate to the wrapped mask and return fixed fallbacks when it is null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import ru.tinkoff.decoro.Mask;

// Read-only view of another mask: every mutating call is rejected.
class ParcelableWrapper implements Mask {
   /**
    * Parcel entry point: createFromParcel delegates to the protected Parcel constructor, and
    * newArray allocates an empty typed array.
    */
   public static final Parcelable.Creator<ParcelableWrapper> CREATOR = new Parcelable.Creator<ParcelableWrapper>() {
      @Override
      public ParcelableWrapper createFromParcel(Parcel parcel) {
         return new ParcelableWrapper(parcel);
      }

      @Override
      public ParcelableWrapper[] newArray(int size) {
         return new ParcelableWrapper[size];
      }
   };
   /**
    * May be null, either from the public constructor or when the parcel held a null mask.
    */
   private final Mask wrapped;

   public ParcelableWrapper(Mask wrapped) {
      this.wrapped = wrapped;
   }

   protected ParcelableWrapper(Parcel parcel) {
      // Uses the class loader of Mask to resolve the stored mask's class.
      this.wrapped = (Mask)parcel.readParcelable(Mask.class.getClassLoader());
   }

   @Override
   public int removeForwards(int position, int count) {
      // Like the other insert and remove methods, this throws UnsupportedOperationException
      // whatever the arguments are.
      throw new UnsupportedOperationException();
   }

   @Override
   public int insertFront(CharSequence text) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int removeBackwards(int position, int count) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int insertAt(int position, CharSequence text) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int getInitialInputPosition() {
      Mask mask = this.wrapped;
      // -1 when nothing is wrapped.
      return mask == null ? -1 : mask.getInitialInputPosition();
   }

   @Override
   public Iterator iterator() {
      Iterable mask = this.wrapped;
      // Returns null when nothing is wrapped.
      return mask == null ? null : mask.iterator();
   }

   @Override
   public int describeContents() {
      // Nothing in the contents needs special marshalling, so this is 0.
      return 0;
   }

   @Override
   public String toUnformattedString() {
      Mask mask = this.wrapped;
      // Both this method and toString give "" when nothing is wrapped.
      return mask == null ? "" : mask.toUnformattedString();
   }

   @Override
   public String toString() {
      Mask mask = this.wrapped;
      return mask == null ? "" : mask.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The flags are passed straight through to the wrapped mask's own writing.
      parcel.writeParcelable(this.wrapped, flags);
   }
}
