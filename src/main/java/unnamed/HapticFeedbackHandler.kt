/*
 * Passes haptic types 0 and 9 to the view's performHapticFeedback; every other type is ignored.
 */
package unnamed

class HapticFeedbackHandler(val view: androidx.compose.ui.platform.a) : HapticFeedback {
    override fun performHapticFeedback(type: Int) {
        val constant = if (type == 0) {
            0
        } else if (type == 9) {
            9
        } else {
            return
        }
        view.performHapticFeedback(constant)
    }
}
