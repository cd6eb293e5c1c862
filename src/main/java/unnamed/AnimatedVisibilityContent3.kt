/*
 * Shows the items through SymptomList inside an animated-visibility scope. It passes expandedItems
 * in as the intensities and forwards both callbacks unchanged.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent3(
    items: List<Sink>,
    expandedItems: ArrayList<Int>,
    onItemToggle: (Sink, Boolean) -> Unit,
    onItemCountChange: (Sink, Int) -> Unit,
) {
    SymptomList(
        list = items,
        intensities = expandedItems,
        onSymptomToggled = onItemToggle,
        onSymptomIntensityUpdated = onItemCountChange,
    )
}
