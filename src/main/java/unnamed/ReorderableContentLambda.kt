package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ReorderableContentLambda(state: ReviewGoalExplainerViewState, dragInfo: ReviewGoalExplainerViewModel) {
    // remember keeps one DragHandler (the screen's semantics block) across recompositions; colorA
    // is read again on every composition.
    val dragHandler = remember { DragHandler() }
    val modifier = ModifierHelper.b(dragHandler, Modifier, false)
    val container = PN.a_4.current
    val colorA = ColorPalette.getPaletteColorA(container)
    j22.a(modifier, null, {
        SelectedIndexContent(state, dragInfo)(currentComposer, 0)
    }, {
        ContinueButtonContent(state, dragInfo)
    }, null, null, 0, false, null, 0.0f, 0L, 0L, 0L, colorA, 0L, {
        ComposableStateContent(state)(it)
    })
}
