/*
 * Works as a no-argument callback that always returns true: it calls onFalse when the field is not
 * focused, then calls onInputChanged on onFinish unless the keyboard type is Password or
 * NumberPassword.
 */
package unnamed

import androidx.compose.ui.text.input.KeyboardType
import kotlin.jvm.internal.Lambda

class VisibilityCheck(
    val condition: TextFieldState,
    val onFalse: DismissCallback,
    val state: Config,
    val onFinish: TextInputModifierNodeBase
) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        if (!condition.isFocused()) {
            onFalse.invoke()
        }

        // Password fields skip the final step
        val keyboardType = state.kind
        // The two checks are independent, so an unfocused, non-password field triggers both calls.
        when {
            keyboardType == KeyboardType.Password -> {}
            keyboardType == KeyboardType.NumberPassword -> {}
            else -> {
                onFinish.onInputChanged()
            }
        }
        return true
    }
}
