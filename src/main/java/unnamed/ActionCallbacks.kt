/*
 * Two callbacks that a caller implements: one to confirm an action, one to dismiss it.
 */
package unnamed

interface ActionCallbacks {
    fun onConfirm()
    fun onDismiss()
}
