/*
 * Shows VisibilityOff with "Hide password" while visible is true, and otherwise Visibility with
 * "Show password". It only reads the state, so toggling it is left to the caller.
 */
package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun PasswordVisibilityToggle(
    visible: MutableState<Boolean>
) {
    Icon(
        imageVector = if (visible.value) {
            Icons.Filled.VisibilityOff
        } else {
            Icons.Filled.Visibility
        },
        contentDescription = if (visible.value) "Hide password" else "Show password"
    )
}
