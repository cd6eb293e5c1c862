/*
 * Only isEnabled and setEnabled must be implemented; the listener hooks default to doing nothing.
 */
package unnamed

interface StateChangeCallback {
    fun addStateListener(added: StateEvent.Added) {
    }

    fun removeStateListener(removed: StateEvent.Removed) {
    }

    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)
}
