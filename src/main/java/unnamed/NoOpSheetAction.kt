/*
 * A placement callback that places nothing, shared through the single NoOp instance.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class NoOpSheetAction : (Placeable.PlacementScope) -> Unit {
    companion object {
        val NoOp = NoOpSheetAction()
    }

    override fun invoke(scope: Placeable.PlacementScope) {
        // NOOP
    }
}
