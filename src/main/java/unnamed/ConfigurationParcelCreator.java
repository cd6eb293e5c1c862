/*
 * Rebuilds a ConfigurationParcel from a Parcel by reading tagged fields in a loop while
 * dataPosition is below end, the value returned by SafeParcelReader.p, and then passing them to
 * the constructor. Fields may arrive in any order, and a field that never appears keeps its
 * default of null, false or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigurationParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.p(parcel);
        ConfigurationHeader header = null;
        int[] intArrayField4 = null;
        int[] intArrayField6 = null;
        boolean booleanField2 = false;
        boolean booleanField3 = false;
        int intField5 = 0;
        // Each pass reads one field header int; ids 1 to 6 fill the matching locals, and any other
        // id is handed to SafeParcelReader.o.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the field id.
            switch ((char) readInt) {
                case 1:
                    header = (ConfigurationHeader) SafeParcelReader.d(parcel, readInt, ConfigurationHeader.CREATOR);
                    break;
                case 2:
                    booleanField2 = SafeParcelReader.i(parcel, readInt);
                    break;
                case 3:
                    booleanField3 = SafeParcelReader.i(parcel, readInt);
                    break;
                case 4:
                    intArrayField4 = SafeParcelReader.b(parcel, readInt);
                    break;
                case 5:
                    intField5 = SafeParcelReader.k(parcel, readInt);
                    break;
                case 6:
                    intArrayField6 = SafeParcelReader.b(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.o(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.h(parcel, end);
        // The argument order is field 1, 2, 3, 4, 5, 6, so the field-4 array sits between the
        // second boolean and the field-5 int.
        return new ConfigurationParcel(header, booleanField2, booleanField3, intArrayField4, intField5, intArrayField6);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConfigurationParcel[i];
    }
}
