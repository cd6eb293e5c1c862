/*
 * Forwards each checked value to target, and does nothing while target is null.
 */
package unnamed

class SwitchToggleListener() : (Boolean) -> Unit {
    @JvmField
    var target: ToggleState? = null

    override fun invoke(checked: Boolean) {
        target?.checked = checked
    }
}
