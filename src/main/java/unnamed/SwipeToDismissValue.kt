/*
 * Names the two swipe directions and a Settled state.
 */
package unnamed

enum class SwipeToDismissValue {
    StartToEnd,

    EndToStart,

    Settled,
}
