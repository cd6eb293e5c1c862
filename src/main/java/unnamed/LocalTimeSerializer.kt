/*
 * Supplies only a primitive serial descriptor named kotlinx.datetime.LocalTime for LocalTime.
 */
package unnamed

object LocalTimeSerializer : KSerializer<LocalTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.LocalTime", PrimitiveKind.i)
}
