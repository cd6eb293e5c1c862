/*
 * Mutable holder pairing a scope with a version counter and an optional pending change.
 */
package unnamed

class ComposeState(val scope: SpinnerSpec) {
    var version = 0
    var pending: PendingChange? = null
}
