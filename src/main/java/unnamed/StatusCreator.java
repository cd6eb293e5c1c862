/*
 * Rebuilds a Status from a parcel in the SafeParcelable field format. It reads field headers up to
 * the end position from the first reader call, fills one local per known id, and passes all four
 * to the Status constructor.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int p = SafeParcelReader.p(parcel);
        String str = null;
        ConnectionOutcome connectionResult = null;
        int i = 0;
        PendingIntent pendingIntent = null;
        // Field order in the parcel does not matter. An absent field keeps its default, 0 or null,
        // and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < p) {
            int header = parcel.readInt();
            // the field id is the low 16 bits of the header
            switch ((char) header) {
                case 1:
                    i = SafeParcelReader.k(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.e(parcel, header);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.d(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.d(parcel, header, ConnectionOutcome.CREATOR);
                    break;
                // Ids other than 1 to 4 are handled here and are not stored in any of the four
                // values.
                default:
                    SafeParcelReader.o(parcel, header);
                    break;
            }
        }
        SafeParcelReader.h(parcel, p);
        return new Status(i, str, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
