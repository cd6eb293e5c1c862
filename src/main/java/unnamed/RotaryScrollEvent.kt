/*
 * Immutable rotary scroll record with value-based equality, hashing and a readable string form
 * over its four fields.
 */
package unnamed

/**
 * Scroll movement reported by a rotary input device.
 */
public class RotaryScrollEvent(
    public val verticalScrollPixels: Float,
    public val horizontalScrollPixels: Float,
    public val deviceId: Int,
    public val uptimeMillis: Long,
) {
    /**
     * Two events are equal only when both scroll amounts, the uptime and the device id all match.
     */
    @Suppress("RedundantOverride")
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
                other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis &&
                other.deviceId == deviceId

    /**
     * Folds the four field hashes in the order vertical, horizontal, uptime, device, multiplying
     * the running value by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
                "horizontalScrollPixels=$horizontalScrollPixels," +
                "uptimeMillis=$uptimeMillis," +
                "deviceId=${deviceId})"
    }
}
