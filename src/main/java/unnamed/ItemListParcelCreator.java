/*
 * Rebuilds an ItemList2 from tagged parcel fields up to the end position from SafeParcelReader.p.
 * Field 1 gives the int and field 2 a list built with ItemParcelable.CREATOR; a missing field
 * keeps 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ItemListParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int p = SafeParcelReader.p(parcel);
        int i = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; any other id goes
            // to SafeParcelReader.o with the full header.
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.k(parcel, readInt);
            } else if (c != 2) {
                SafeParcelReader.o(parcel, readInt);
            } else {
                arrayList = SafeParcelReader.g(parcel, readInt, ItemParcelable.CREATOR);
            }
        }
        SafeParcelReader.h(parcel, p);
        return new ItemList2(i, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ItemList2[i];
    }
}
