/*
 * Callback that dismisses the dialog, then disposes its dialogLayout.
 */
package unnamed

class DismissListener(val dialog: DialogHolder) : ActionCallback2 {
    override fun invoke() {
        dialog.dismiss()
        dialog.dialogLayout.dispose()
    }
}
