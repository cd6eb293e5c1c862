/*
 * Describes unsigned bytes as a primitive byte kind named kotlin.UByte.
 */
package unnamed

object UByteSerializer : ValueSerializer<UByte> {
    override val descriptor: SerialTypeDescriptor =
        RuntimeSupport.primitiveDescriptor("kotlin.UByte", BytePrimitiveKind)
}
