/*
 * Rebuilds a NamedStringList from tagged parcel fields up to the end position from
 * SafeParcelReader.p. Field 2 is the string and field 1 a string list; either stays null when
 * absent.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class NamedStringListParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList<String> list;
        int p = SafeParcelReader.p(parcel);
        String str = null;
        ArrayList<String> list2 = null;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id.
            char c = (char) readInt;
            if (c == 1) {
                int n = SafeParcelReader.n(parcel, readInt);
                int dataPosition = parcel.dataPosition();
                // A size of 0 leaves the list null. Otherwise the list is read and the position is
                // set to its start plus n, so the next header is read from there whatever the list
                // read consumed; start 100 with n 24 resumes at 124.
                if (n == 0) {
                    list = null;
                } else {
                    list = parcel.createStringArrayList();
                    parcel.setDataPosition(dataPosition + n);
                }
                list2 = list;
            } else if (c != 2) {
                SafeParcelReader.o(parcel, readInt);
            } else {
                str = SafeParcelReader.e(parcel, readInt);
            }
        }
        SafeParcelReader.h(parcel, p);
        return new NamedStringList(str, list2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NamedStringList[i];
    }
}
