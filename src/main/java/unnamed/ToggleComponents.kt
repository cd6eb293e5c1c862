/*
 * Draws a checkbox in the primary color that cannot be clicked itself, using the disabled color
 * when enabled is false. Because onCheckedChange is null, a parent must handle taps, as
 * ConsentCheckbox does.
 */
package unnamed

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ToggleSwitch(modifier: Modifier, checked: Boolean, enabled: Boolean = true) {

    Checkbox(
        checked = checked,
        onCheckedChange = null,
        modifier = modifier,
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = AppColors.Primary,
            uncheckedColor = AppColors.Primary,
            disabledColor = AppColors.Disabled,
        )
    )

}
