package unnamed

/** Serializer for byte arrays, built on [PrimitiveArraySerializer]. */
class ByteArrayConverter(eSerializer: KSerializer<Byte>) : PrimitiveArraySerializer<Byte, ByteArray, Any>(eSerializer) {

    companion object {
        /**
         * A shared instance that uses ByteSerializer for each element.
         */
        @JvmField
        val instance: ByteArrayConverter = ByteArrayConverter(ByteSerializer)
    }
}
