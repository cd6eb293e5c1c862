/*
 * Builds a stepper from a minus image, a text field and a plus image that all edit one saved
 * integer. Every edit, whether a tap or typed text, first writes the raw number into that state
 * and then calls clampValue. clampValue pulls the number into [min, max], recomputes both button
 * flags and reports the clamped number to onValueChange. The value parameter only seeds the state
 * on first composition, so later changes to it are not read.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
public fun NumberStepper(
    modifier: Modifier = Modifier,
    value: Int,
    min: Int = 0,
    max: Int,
    step: Int = 1,
    label: String? = null,
    enabled: Boolean = true,
    onValueChange: (Int) -> Unit
) {

    // rememberSaveable keeps the number across recomposition and configuration changes, and the
    // field and both buttons read it from here.
    val currentValue = rememberSaveable { mutableStateOf(value) }
    // Both flags are keyed on enabled, so toggling enabled recomputes them from the current
    // number; between toggles only clampValue changes them.
    val canDecrement = rememberSaveable(enabled) { mutableStateOf(enabled && currentValue.value != min) }
    val canIncrement = rememberSaveable(enabled) { mutableStateOf(enabled && currentValue.value != max) }

    Row(
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Image(
            painter = painterResource(
                id = if (canDecrement.value) R.drawable.round_minus_button else R.drawable.round_minus_button_disabled
            ),
            contentDescription = "Minus button",
            modifier = Modifier
                .testTag("minus_stepper_button")
                .clickable(
                    enabled = canDecrement.value,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Example: min 0, value 1 and step 5 give −4, which clampValue raises to 0,
                    // and that then disables minus.
                    currentValue.value = currentValue.value - step
                    clampValue(
                        min,
                        max,
                        onValueChange,
                        currentValue,
                        canDecrement,
                        canIncrement
                    )
                }
        )

        // Text that is not an Int, such as an empty field or a lone minus sign, leaves the number
        // unchanged; clampValue still runs, so the field redraws the last valid number.
        ValueTextField(
            value = currentValue.value.toString(),
            label = label,
            enabled = enabled,
            onValueChange = { text ->
                text.toIntOrNull()?.let { currentValue.value = it }
                clampValue(
                    min,
                    max,
                    onValueChange,
                    currentValue,
                    canDecrement,
                    canIncrement
                )
            }
        )

        Image(
            painter = painterResource(
                id = if (canIncrement.value) R.drawable.round_plus_button else R.drawable.round_plus_button_disabled
            ),
            contentDescription = "Plus button",
            modifier = Modifier
                .testTag("plus_stepper_button")
                .clickable(
                    enabled = canIncrement.value,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Example: max 10, value 8 and step 5 give 13, which clampValue lowers to 10,
                    // and that then disables plus.
                    currentValue.value = currentValue.value + step
                    clampValue(
                        min,
                        max,
                        onValueChange,
                        currentValue,
                        canDecrement,
                        canIncrement
                    )
                }
        )
    }
}

// Keeps the value within [min, max], refreshes the button states and reports the result.
public fun clampValue(
    min: Int,
    max: Int,
    onValueChange: (Int) -> Unit,
    value: MutableState<Int>,
    canDecrement: MutableState<Boolean>,
    canIncrement: MutableState<Boolean>
) {
    // With min 0 and max 10, −4 becomes 0, 13 becomes 10 and 7 stays 7.
    value.value = when {
        value.value < min -> min
        value.value > max -> max
        else -> value.value
    }

    // The flags depend only on the clamped number, not on enabled; when min equals max, both
    // buttons end up disabled.
    canDecrement.value = value.value != min
    canIncrement.value = value.value != max

    // This is reported on every edit, even when clamping leaves the number unchanged, so callers
    // can receive the same value twice.
    onValueChange(value.value)
}
