/*
 * Renders a row showing the value held in state, bounded by min and max.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent2(min: Int, max: Int, state: MutableState<Int>) {
    val value = state.value
    // Keyed on state, so the same callback is kept across recompositions until a different state
    // object is passed.
    val onValueIncrement = remember(state) { ClickCallback(2, state) }

    PrescriptionUnitRow(value, min, max, onValueIncrement)
}
