package unnamed

/**
 * Density with suspending hooks to read and to write a value.
 */
interface ValueCodec : Density {
    suspend fun readValue()
    suspend fun writeValue()
}
