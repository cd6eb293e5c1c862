/*
 * Holds one process-wide focus flag that must be written before it is read. Reading it while it is
 * still null calls fail and then throws NullPointerException.
 */
package unnamed

object CanFocusState : StateChangeCallback {
    @JvmField
    var canFocus: Boolean? = null

    override var isEnabled: Boolean
        get() {
            val canFocus = canFocus
            if (canFocus == null) {
                BulletinBinder.fail("canFocus is read before it is written")
                throw NullPointerException()
            }
            return canFocus
        }
        set(value) {
            canFocus = value
        }
}
