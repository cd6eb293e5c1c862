/*
 * Plain holder implementing StateChangeCallback: isEnabled and setEnabled read and write enabled,
 * and the two listener methods store their argument in listenerA or listenerB, overwriting any
 * previous value. The eight handler fields are public slots that nothing in this class reads.
 */
package unnamed

class ToggleState : StateChangeCallback {
    @JvmField
    var primaryHandler: DelayedCallback? = null
    @JvmField
    var secondaryHandler: DelayedCallback? = null
    @JvmField
    var tertiaryHandler: DelayedCallback? = null
    @JvmField
    var quaternaryHandler: DelayedCallback? = null
    @JvmField
    var quinaryHandler: DelayedCallback? = null
    @JvmField
    var senaryHandler: DelayedCallback? = null
    @JvmField
    var septenaryHandler: DelayedCallback? = null
    @JvmField
    var octonaryHandler: DelayedCallback? = null

    // Value reported by isEnabled()
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var listenerA: Any? = null

    @JvmField
    var listenerB: Any? = null

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * No listener is notified; only the field changes.
     */
    override fun setEnabled(value: Boolean) {
        enabled = value
    }

    override fun addStateListener(listener: StateChangeListeners.Primary?) {
        listenerA = listener
    }

    override fun removeStateListener(listener: StateChangeListeners.Secondary?) {
        listenerB = listener
    }
}
