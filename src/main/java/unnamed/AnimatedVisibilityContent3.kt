package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Forwards every argument unchanged to SymptomList; the animation scope serves only as receiver.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent3(
    items: List<Sink>,
    expandedItems: ArrayList<Any?>,
    onItemToggle: (Sink, Boolean) -> Unit,
    onItemCountChange: (Sink, Int) -> Unit,
) {
    SymptomList(
        items = items,
        expandedItems = expandedItems,
        onItemToggle = onItemToggle,
        onItemCountChange = onItemCountChange,
    )
}
