/*
 * Parcelable.Creator that rebuilds a DataType from a Parcel. It reads int headers while the parcel
 * position is below the end offset from SafeParcelReader.p. Each header's field id fills a name,
 * an ArrayList read with Vq0.CREATOR, or one of two further strings, and other ids go to
 * SafeParcelReader.o. Any id that never appears leaves its value null in the DataType that is
 * built after SafeParcelReader.h.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

public final class DataTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.p(parcel);
        String name = null;
        ArrayList fields = null;
        String secondName = null;
        String thirdName = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id; for example, a header
            // of 0x00080003 gives id 3 and fills secondName.
            switch ((char) header) {
                case 1:
                    name = SafeParcelReader.e(parcel, header);
                    break;
                case 2:
                    fields = SafeParcelReader.g(parcel, header, Vq0.CREATOR);
                    break;
                case 3:
                    secondName = SafeParcelReader.e(parcel, header);
                    break;
                case 4:
                    thirdName = SafeParcelReader.e(parcel, header);
                    break;
                default:
                    SafeParcelReader.o(parcel, header);
                    break;
            }
        }

        SafeParcelReader.h(parcel, end);
        return new DataType(name, fields, secondName, thirdName);
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates a DataType array of the requested size as the Creator contract requires; its
        // elements start null.
        return new DataType[i];
    }
}
