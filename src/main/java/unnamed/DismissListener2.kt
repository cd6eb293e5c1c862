/*
 * View event handler that also gets a callback on dismissal.
 */
package unnamed

interface DismissListener : ViewEventHandler {
    fun onDismiss()
}
