/*
 * Wraps a Bundle so it can be written to a Parcel in the object-header format, with CREATOR
 * supplying the read side.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new BundleParcelableCreator();
    public final Bundle extras;

    public BundleParcelable(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int beginObjectHeader = GmsUtils.beginObjectHeader(out, 20293);
        // The bundle goes in as field 1 between the header calls, and endObjectHeader needs the
        // position that beginObjectHeader returned.
        GmsUtils.writeBundle(out, 1, this.extras);
        GmsUtils.endObjectHeader(out, beginObjectHeader);
    }
}
