/*
 * Measures a subcomposing layout by running a caller-supplied measure block in the shared
 * subcomposition state's scope, then wraps the result so that placement also cleans up slots. Each
 * pass resets a slot counter, measures, and records how far the counter got. placeChildren
 * restores that count before placing, because the counter is shared state. A pass after a
 * lookahead uses its own scope and counter and disposes precomposed handles it did not reach; any
 * other pass hands leftover slots to disposeOrReuseFrom.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class MeasurePolicyModifier(
    private val state: SubcompositionsState,
    private val measureBlock: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
    error: String,
) : LayoutNode.NoIntrinsicsMeasurePolicy(error) {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val scope = state.scope
        // Copies the current layout direction, density and font scale onto the shared scope so the
        // measure block sees this pass's values.
        scope.layoutDirection = layoutDirection
        scope.density = density
        scope.fontScale = fontScale

        if (!isLookingAhead && state.root.lookaheadRoot != null) {
            // Measuring after a lookahead pass: slots are counted separately
            state.postLookaheadIndex = 0
            val result = state.postLookaheadScope.measureBlock(constraints)
            val index = state.postLookaheadIndex
            // Delegation keeps the size and alignment lines of result and overrides only
            // placement.
            return object : MeasureResult by result {
                override fun placeChildren() {
                    state.postLookaheadIndex = index
                    result.placeChildren()
                    // Dispose precomposed slots that were not used in this pass
                    state.precomposedSlotHandles.entries.removeAll { (slotId, handle) ->
                        val slotIndex = state.composedSlotIds.indexOf(slotId)
                        // A handle is disposed when its slot was never composed or sits at or past
                        // the last index reached. For example, with postLookaheadIndex 2, the slot
                        // at index 2 is disposed and the one at 1 is kept.
                        if (slotIndex < 0 || slotIndex >= state.postLookaheadIndex) {
                            handle.dispose()
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        }

        state.currentIndex = 0
        val result = scope.measureBlock(constraints)
        val index = state.currentIndex
        return object : MeasureResult by result {
            override fun placeChildren() {
                state.currentIndex = index
                result.placeChildren()
                // Slots from currentIndex onward were not reached in this pass, so they are passed
                // on for disposal or reuse.
                state.disposeOrReuseFrom(state.currentIndex)
            }
        }
    }
}
