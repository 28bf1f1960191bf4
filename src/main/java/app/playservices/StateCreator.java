/*
 * Parcelable creator that rebuilds a State from a header-tagged parcel: an optional boolean and
 * two longs, each defaulting to false or 0. It uses the same T0.b_2 read, skip and end-check
 * sequence as PayloadCreator.
 */
package app.playservices;

import android.os.Parcel;
import android.os.Parcelable;

import T0.b_2;

public final class StateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.y(parcel);
        boolean flag = false;
        long staticAppId = 0;
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int header = b_2.r(parcel);
            // Field 1 is the flag, field 2 longValue and field 3 staticAppId. Unknown numbers are
            // skipped.
            switch (b_2.l(header)) {
                case 1:
                    flag = b_2.m(parcel, header);
                    break;
                case 2:
                    longValue = b_2.u(parcel, header);
                    break;
                case 3:
                    staticAppId = b_2.u(parcel, header);
                    break;
                default:
                    b_2.x(parcel, header);
                    break;
            }
        }
        b_2.k(parcel, end);
        // The argument order differs from field order: field 3 goes second and field 2 goes third.
        return new State(flag, staticAppId, longValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new State[size];
    }
}
