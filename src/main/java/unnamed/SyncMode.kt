/*
 * Enum with two modes, Synchronized and NotSynchronized; no behavior is attached here.
 */
package unnamed

enum class SyncMode {
    Synchronized,
    NotSynchronized,
}
