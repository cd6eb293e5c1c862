/*
 * Declares a pair of no-argument callbacks, onConfirm and onDismiss.
 */
package unnamed

interface ActionListener {

    fun onConfirm()

    fun onDismiss()
}
