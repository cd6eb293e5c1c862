/*
 * Lists the three commands a sharing controller can issue: start, stop, or stop and clear the
 * replay cache.
 */
package unnamed

enum class SharingCommand {
    START,

    STOP,

    STOP_AND_RESET_REPLAY_CACHE
}
