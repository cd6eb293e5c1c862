package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout

/**
 * Box that measures its content through subcomposition.
 * The content is always aligned to the top start; [contentAlignment] is not applied.
 */
@Composable
fun ConstraintsBox(
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") contentAlignment: Alignment,
    content: @Composable () -> Unit,
) {
    // Alignment is fixed at TopStart, which is why contentAlignment has no effect. Minimum
    // constraints are not passed on to the children.
    val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false)
    SubcomposeLayout(modifier) { constraints ->
        val measurables = subcompose(Unit, content)
        with(measurePolicy) { measure(measurables, constraints) }
    }
}
