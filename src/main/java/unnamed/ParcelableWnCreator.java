/*
 * Rebuilds an ItemParcelable from a parcel of id-tagged fields, reading them in any order and
 * leaving absent fields at their defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableWnCreator implements Parcelable.Creator<ItemParcelable> {
    @Override // android.os.Parcelable.Creator
    public final ItemParcelable[] newArray(int i) {
        return new ItemParcelable[i];
    }

    @Override // android.os.Parcelable.Creator
    public final ItemParcelable createFromParcel(Parcel parcel) {
        // Bound for this object's fields; reading stops when the parcel position reaches it.
        int end = SafeParcelReader.p(parcel);
        // Field 9 defaults to -1 when absent, every other number defaults to 0, and both strings
        // default to null.
        int i = -1;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        long j = 0;
        long j2 = 0;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header pick the field id, e.g. a header of 0x00040006 reads
            // as id 6.
            switch ((char) header) {
                case 1:
                    i2 = SafeParcelReader.k(parcel, header);
                    break;
                case 2:
                    i3 = SafeParcelReader.k(parcel, header);
                    break;
                case 3:
                    i4 = SafeParcelReader.k(parcel, header);
                    break;
                case 4:
                    j = SafeParcelReader.m(parcel, header);
                    break;
                case 5:
                    j2 = SafeParcelReader.m(parcel, header);
                    break;
                case 6:
                    str = SafeParcelReader.e(parcel, header);
                    break;
                case 7:
                    str2 = SafeParcelReader.e(parcel, header);
                    break;
                case 8:
                    i5 = SafeParcelReader.k(parcel, header);
                    break;
                case '\t':
                    i = SafeParcelReader.k(parcel, header);
                    break;
                default:
                    // Ids outside 1 to 9 land here instead of stopping the loop.
                    SafeParcelReader.o(parcel, header);
                    break;
            }
        }
        SafeParcelReader.h(parcel, end);
        // Arguments are passed in field id order, 1 through 9.
        return new ItemParcelable(i2, i3, i4, j, j2, str, str2, i5, i);
    }
}
