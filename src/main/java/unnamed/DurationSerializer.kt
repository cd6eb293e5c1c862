/*
 * Describes Duration values as a primitive string named kotlin.time.Duration.
 */
package unnamed

internal object DurationSerializer : PrimitiveSerializer<Duration> {
    override val descriptor = PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)
}
