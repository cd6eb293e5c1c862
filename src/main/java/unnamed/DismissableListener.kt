/*
 * Extends a state listener with a single call that dismisses it.
 */
package unnamed

interface DismissableListener : StateListener {
    fun dismiss()
}
