/*
 * Reports a view's selection and composition ranges to the system input method manager, so the
 * keyboard stays in step with the text.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.SoftwareKeyboardControllerCompat

class InputMethodSelectionUpdater(val view: View) {
    /**
     * Fetched on first use without synchronization, so that first access must not race across
     * threads.
     */
    private val inputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private val inputConnectionHelper = SoftwareKeyboardControllerCompat(view)

    fun updateSelection2(
        selectionStart: Int,
        selectionEnd: Int,
        compositionStart: Int,
        compositionEnd: Int
    ) {

        inputMethodManager.updateSelection(
            view,
            selectionStart,
            selectionEnd,
            compositionStart,
            compositionEnd
        )
    }

}
