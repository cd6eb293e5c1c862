package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends e0 {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new NI2();
    public final int requestCode;
    public final int resultCode;
    public final Bundle extras;

    public ParcelableResult(int i, int i2, Bundle bundle) {
        this.requestCode = i;
        this.resultCode = i2;
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // bf0.v opens a header at headerPosition and bf0.w closes it after the last field, so
        // every field must be written between them.
        int headerPosition = bf0.v(parcel, 20293);
        // Ids 1 and 2 each carry one 4-byte int, and CREATOR must read the same ids.
        bf0.x(parcel, 1, 4);
        parcel.writeInt(this.requestCode);
        bf0.x(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        bf0.m(parcel, 3, this.extras);
        bf0.w(parcel, headerPosition);
    }
}
