/*
 * A singleton String serializer whose descriptor declares a primitive STRING kind named
 * kotlin.String.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PrimitiveSerialDescriptor

object StringSerializer : BuiltinSerializer<String> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.STRING)
}
