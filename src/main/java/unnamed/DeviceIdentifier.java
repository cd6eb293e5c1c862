/*
 * Immutable, Parcelable identity of a device, built from three strings and two integer parts. The
 * constructor passes deviceId and name to ArgChecks.checkNotNull and throws IllegalStateException
 * for a null deviceUid. equals compares all five fields. toKey joins the three strings and feeds
 * toString. writeToParcel writes every field under a numbered field id inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class DeviceIdentifier extends ParcelableBase {

    public static final Parcelable.Creator<DeviceIdentifier> CREATOR = new DeviceIdentifierCreator();

    public final String deviceId;

    public final String name;

    public final String deviceUid;
    public final int major;
    public final int minor;

    public DeviceIdentifier(int major, int minor, String deviceId, String name, String deviceUid) {
        ArgChecks.checkNotNull(deviceId);
        this.deviceId = deviceId;
        ArgChecks.checkNotNull(name);
        this.name = name;
        if (deviceUid == null) {
            throw new IllegalStateException("Device UID is null.");
        }
        this.deviceUid = deviceUid;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DeviceIdentifier) {
            DeviceIdentifier deviceIdentifier = (DeviceIdentifier) obj;
            return ObjectUtils.equal(this.deviceId, deviceIdentifier.deviceId) && ObjectUtils.equal(this.name, deviceIdentifier.name) && ObjectUtils.equal(this.deviceUid, deviceIdentifier.deviceUid) && this.major == deviceIdentifier.major && this.minor == deviceIdentifier.minor;
        }
        return false;
    }

    public final String toKey() {
        // For deviceId "a", name "b" and deviceUid "c", the key is "a:b:c". major and minor are
        // not part of it.
        return this.deviceId + ":" + this.name + ":" + this.deviceUid;
    }

    @Override
    public final int hashCode() {
        // minor is left out of the hash, so identifiers that differ only in minor are unequal but
        // share a hash code. This still keeps the equals/hashCode contract.
        return Arrays.hashCode(new Object[]{this.deviceId, this.name, this.deviceUid, Integer.valueOf(this.major)});
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.start("Device{", toKey(), ":");
        builder.append(this.major);
        builder.append(":");
        return StringEnds.appendAndClose(this.minor, "}", builder);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be handed to endObjectHeader after every field has been
        // written. The field ids used are 1, 2, 4, 5 and 6, in that order.
        int headerPosition = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, this.deviceId, 1);
        ParcelWriter.writeString(dest, this.name, 2);
        ParcelWriter.writeString(dest, this.deviceUid, 4);
        // The strings each go through writeString with their id. Each integer instead gets an
        // explicit header call followed by a raw writeInt.
        ParcelWriter.writeHeaderInt(dest, 5, 4);
        dest.writeInt(this.major);
        ParcelWriter.writeHeaderInt(dest, 6, 4);
        dest.writeInt(this.minor);
        ParcelWriter.endObjectHeader(dest, headerPosition);
    }
}
