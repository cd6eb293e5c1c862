/*
 * Decodes a running speed and cadence record from raw bytes. The flags byte picks walking or
 * running and says whether a stride and a distance follow. Both are read little-endian and scaled,
 * and a count is derived as distance over stride. bytesToInt assembles the four distance bytes.
 */
package unnamed;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the running speed and cadence measurement (the Bluetooth readings' RSC reader; it stood merged into
 * ByteUtils).
 */
public final class RunningSpeedCadenceReader {
    /**
     * Byte 0 is lowest: {0x10, 0x27, 0, 0} gives 10000; any length but four throws.
     */
    public static int bytesToInt(byte[] value) {
        if (value.length != 4) {
            throw new IllegalArgumentException(("Invalid array size " + value.length).toString());
        }
        return ((value[3] & 0xFF) << 24)
            + ((value[2] & 0xFF) << 16)
            + ((value[1] & 0xFF) << 8)
            + (value[0] & 0xFF);
    }

    public Object decodeRecord(byte[] raw) {
        int header = raw[0];
        int headerInt = header & 0x00000000000000FF;
        // Bit 2 clear means Walking, set means Running.
        boolean movementFlagBit = ((headerInt >> 2) & 1) == 0;
        MovementMode movementMode = movementFlagBit ? MovementMode.Walking : MovementMode.Running;
        int strideFlagBit = headerInt & 1;
        boolean strideIncluded = strideFlagBit == 1;
        int distanceFlagBit = (headerInt >> 1) & 1;
        boolean distanceIncluded = distanceFlagBit == 1;
        ActivityFlags activityFlags = new ActivityFlags(strideIncluded, distanceIncluded);
        byte b1 = raw[1];
        byte b2 = raw[2];
        byte b3 = raw[3];
        Double stride = null;
        Double distance = null;
        if (strideIncluded) {
            byte b4 = raw[4];
            byte value = raw[5];
            // Two bytes in hundredths: 0x2C, 0x01 give 300 / 100.0 = 3.0.
            double strideValue = (((value & 255) << 8) + (b4 & 255)) / 100.0;
            stride = new Double(strideValue);
        }
        if (distanceIncluded) {
            // Distance sits at offset 6 after a stride, else at 4.
            byte[] distanceBytes = strideIncluded ? Arrays.copyOfRange(raw, 6, 10) : Arrays.copyOfRange(raw, 4, 8);
            double distanceValue = bytesToInt(distanceBytes) / 10.0;
            distance = new Double(distanceValue);
        }
        ZonedDateTime timestamp = ZonedDateTime.now(ZoneOffset.UTC);
        int count = 0;
        // Distance 1000.0 over stride 3.0 truncates to 333; a missing or zero stride leaves 0.
        if (stride != null && distance != null && stride.doubleValue() != 0.0) {
            count = (int) (distance.doubleValue() / stride.doubleValue());
        }
        Intrinsics.checkNotNull(timestamp);
        return new MovementRecord(timestamp, activityFlags, movementMode, count);
    }
}
