/*
 * Rebuilds a UserInfoImpl from a parcel by reading field headers up to the end position from
 * SafeParcelReader.y, dispatching on each field number, then calling the constructor once all
 * fields are read.
 */
package app.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new UserInfoImpl[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String stringAt1 = null;
        int end = SafeParcelReader.y(parcel);
        String stringAt2 = null;
        String stringAt3 = null;
        String stringAt4 = null;
        String stringAt5 = null;
        String stringAt6 = null;
        // Fields absent from the parcel stay null or false.
        boolean flagAt7 = false;
        String stringAt8 = null;
        // A repeated field number overwrites the earlier value, so the last one wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.r(parcel);
            // The field number comes from the header through l; numbers 1 to 6 and 8 are read as
            // strings, 7 as a boolean.
            switch (SafeParcelReader.l(header)) {
                case 1:
                    stringAt1 = SafeParcelReader.f(parcel, header);
                    break;
                case 2:
                    stringAt2 = SafeParcelReader.f(parcel, header);
                    break;
                case 3:
                    stringAt3 = SafeParcelReader.f(parcel, header);
                    break;
                case 4:
                    stringAt4 = SafeParcelReader.f(parcel, header);
                    break;
                case 5:
                    stringAt5 = SafeParcelReader.f(parcel, header);
                    break;
                case 6:
                    stringAt6 = SafeParcelReader.f(parcel, header);
                    break;
                case 7:
                    flagAt7 = SafeParcelReader.m(parcel, header);
                    break;
                case 8:
                    stringAt8 = SafeParcelReader.f(parcel, header);
                    break;
                default:
                    // Unknown field numbers are skipped, so extra fields do not stop the read.
                    SafeParcelReader.x(parcel, header);
                    break;
            }
        }
        // Runs after the loop with the same end position taken from y.
        SafeParcelReader.k(parcel, end);
        // Fields 3 and 5 are passed in swapped order to the constructor.
        return new UserInfoImpl(stringAt1, stringAt2, stringAt5, stringAt4, stringAt3, stringAt6, flagAt7, stringAt8);
    }
}
