/*
 * Serializes a map as a zero flag byte, the entry count and then alternating keys and values. On
 * reading, it rejects any other flag or a negative count, rebuilds the entries in stream order and
 * returns that map through readResolve, so callers receive the map rather than this holder.
 */
package unnamed

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

class MapSerializationProxy : Externalizable {
    lateinit var map: Map<*, *>

    constructor() {
        map = emptyMap<Any?, Any?>()
    }

    // Leaves the map unset until readExternal fills it.
    constructor(unused: Int)

    override fun writeExternal(output: ObjectOutput) {
        output.run {
            writeByte(0) // flags
            writeInt(map.size)
            map.forEach { (k, v) ->
                writeObject(k)
                writeObject(v)
            }
        }
    }

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte()
        if (flags != 0x00.toByte()) {
            throw InvalidObjectException("Unsupported flags value: $flags")
        }
        val size = input.readInt()
        // A negative count would make repeat read nothing, so it is rejected before any entries
        // are read.
        if (size < 0) {
            throw InvalidObjectException("Illegal size value: $size.")
        }
        val builder = LinkedHashMapBuilder<Any?, Any?>(size)
        repeat(size) {
            val k = input.readObject()
            val v = input.readObject()
            builder[k] = v
        }
        map = builder.build()
    }

    private fun readResolve(): Any = map

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
