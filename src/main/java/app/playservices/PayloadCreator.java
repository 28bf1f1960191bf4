/*
 * Parcelable creator that rebuilds a Payload from a parcel using the T0.b_2 helpers. It reads a
 * header-tagged field sequence up to the end position given by b_2.y. Each field is routed to its
 * slot by field number, and unknown fields are skipped. Fields that are absent keep their
 * defaults.
 */
package app.playservices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.clearcut.Z1_2;

import T0.b_2;

public final class PayloadCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.y(parcel);
        Z1_2 source = null;
        byte[] bytes = null;
        int[] firstInts = null;
        String[] strings = null;
        int[] secondInts = null;
        byte[][] byteArrays = null;
        q1.a_2[] items = null;
        // Defaults to true when field 8 is absent; all other fields default to null.
        boolean flag = true;
        while (parcel.dataPosition() < end) {
            int header = b_2.r(parcel);
            // Field numbers: 2 source, 3 bytes, 4 and 6 two int arrays, 5 strings, 7 byte arrays,
            // 8 flag, 9 items. A repeated number overwrites the earlier value.
            switch (b_2.l(header)) {
                case 2:
                    source = (Z1_2) b_2.e(parcel, header, Z1_2.CREATOR);
                    break;
                case 3:
                    bytes = b_2.b(parcel, header);
                    break;
                case 4:
                    firstInts = b_2.d(parcel, header);
                    break;
                case 5:
                    strings = b_2.g(parcel, header);
                    break;
                case 6:
                    secondInts = b_2.d(parcel, header);
                    break;
                case 7:
                    byteArrays = b_2.c(parcel, header);
                    break;
                case 8:
                    flag = b_2.m(parcel, header);
                    break;
                case 9:
                    items = (q1.a_2[]) b_2.i(parcel, header, q1.a_2.CREATOR);
                    break;
                // Unknown field numbers are skipped by header, so newer writers with extra fields
                // can still be read.
                default:
                    b_2.x(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped at the recorded end position.
        b_2.k(parcel, end);
        return new Payload(source, bytes, firstInts, strings, secondInts, byteArrays, flag, items);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Payload[size];
    }
}
