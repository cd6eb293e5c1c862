/*
 * Rebuilds a ParcelableRecord from a parcel in the safe-parcel layout. It reads headers up to the
 * end position, stores each known field by id, and sends unknown headers to the default branch. It
 * then builds the record from whatever was found. Absent fields keep their defaults: null for the
 * strings, source and extra value, and 0 for the times and type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.p(parcel);
        String name = null;
        long startTime = 0;
        long endTime = 0;
        String identifier = null;
        String description = null;
        RecordSource recordSource = null;
        Long extraValue = null;
        int type = 0;
        // Each header int carries the field id in its low 16 bits, which the char cast keeps, so a
        // header of 65539 gives id 3.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    startTime = SafeParcelReader.m(parcel, readInt);
                    break;
                case 2:
                    endTime = SafeParcelReader.m(parcel, readInt);
                    break;
                case 3:
                    name = SafeParcelReader.e(parcel, readInt);
                    break;
                case 4:
                    identifier = SafeParcelReader.e(parcel, readInt);
                    break;
                case 5:
                    description = SafeParcelReader.e(parcel, readInt);
                    break;
                case 7:
                    type = SafeParcelReader.k(parcel, readInt);
                    break;
                // Ids 8 and 9 appear as the chars '\b' and '\t', whose values are 8 and 9. Id 6
                // has no case and falls to the default branch.
                case '\b':
                    recordSource = SafeParcelReader.d(parcel, readInt, RecordSource.CREATOR);
                    break;
                case '\t':
                    // A size of 0 leaves the extra value null, which keeps a missing Long distinct
                    // from zero. Any other size leads to reading one long.
                    int size = SafeParcelReader.n(parcel, readInt);
                    if (size == 0) {
                        extraValue = null;
                        break;
                    } else {
                        SafeParcelReader.q(parcel, size, 8);
                        extraValue = Long.valueOf(parcel.readLong());
                        break;
                    }
                default:
                    SafeParcelReader.o(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.h(parcel, end);
        // The argument order differs from the reading order: the two times come first, then the
        // three strings, the type, the source and the extra value.
        return new ParcelableRecord(startTime, endTime, name, identifier, description, type, recordSource, extraValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelableRecord[i];
    }
}
