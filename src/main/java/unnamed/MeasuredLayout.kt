/*
 * Holds a finished Compose measurement. Size and alignment lines are fixed at construction, while
 * placement waits until placeChildren runs the stored lambda.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.RulerScope

/**
 * A [MeasureResult] whose placement runs [onPlacement] in the owner's placement scope.
 */
class MeasuredLayout(
    override val width: Int,
    override val height: Int,
    override val alignmentLines: Map<AlignmentLine, Int>,
    private val onPlacement: Placeable.PlacementScope.() -> Unit,
    private val owner: MeasureScopeDelegate
) : MeasureResult {

    /**
     * This layout contributes no rulers.
     */
    override val rulers: (RulerScope.() -> Unit)?
        get() = null

    /**
     * owner.delegate is read at placement time, not at construction, so the placement scope
     * current at that moment is the one used.
     */
    override fun placeChildren() {
        owner.delegate.placementScope.onPlacement()
    }
}
