/*
 * Provides one shared SentinelException instance through its companion object.
 */
package unnamed

class SentinelException : Throwable() {
    companion object {
        val sentinel = SentinelException()
    }
}
