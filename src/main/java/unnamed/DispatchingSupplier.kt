/*
 * Runs one of five actions on the captured target, chosen by a fixed integer, casting the target
 * to the type that action expects.
 */
package unnamed

import android.view.inputmethod.BaseInputConnection
import androidx.compose.ui.focus.FocusTargetNode

// Shared lambda body; the index picks which action runs on the captured target.
internal class DispatchingSupplier(
    private val supplier: Int,
    private val target: Any,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (supplier) {
            0 -> {
                (target as StateHolder).state.value = StateHolder.State.Initial
                Unit
            }
            1 -> (target as r11).h()
            2 -> {
                (target as FocusTargetNode).L1()
                Unit
            }
            // Index 3 wraps the target's view in a BaseInputConnection with fullEditor off; other
            // indices return the holder's value.
            3 -> BaseInputConnection((target as m21).a, false)
            else -> (target as Ks1<*>).value as eY0
        }
    }
}
