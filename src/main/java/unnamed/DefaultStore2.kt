/*
 * Serializer for ULongArray built on PrimitiveArraySerializer over ULongSerializer elements,
 * shared through one INSTANCE.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PrimitiveArraySerializer

internal class DefaultStore2(w: KSerializer<UnsignedLongValue>) :
    PrimitiveArraySerializer<UnsignedLongValue, ULongArray, Any>(w) {
    companion object {
        val INSTANCE = DefaultStore2(ULongSerializer)
    }
}
