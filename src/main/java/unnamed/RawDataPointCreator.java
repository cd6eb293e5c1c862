package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.RawDataPoint;

public final class RawDataPointCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long timestamp = 0L;
        long startTime = 0L;
        long rawTimestamp = 0L;
        int dataSourceIndex = 0;
        int originalDataSourceIndex = 0;
        FieldValue[] values = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header.
            switch ((char) header) {
                case '\u0001':
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    continue;
                case '\u0002':
                    startTime = SafeParcelReader.readLong(parcel, header);
                    continue;
                case '\u0003':
                    values = SafeParcelReader.createTypedArray(parcel, header, FieldValue.CREATOR);
                    continue;
                case '\u0004':
                    dataSourceIndex = SafeParcelReader.readInt(parcel, header);
                    continue;
                case '\u0005':
                    originalDataSourceIndex = SafeParcelReader.readInt(parcel, header);
                    continue;
                case '\u0006':
                    rawTimestamp = SafeParcelReader.readLong(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RawDataPoint(timestamp, startTime, values, dataSourceIndex, originalDataSourceIndex, rawTimestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RawDataPoint[size];
    }
}
