/*
 * Keeps the arguments of one BloodPressureGraph call so the composable can be invoked again when
 * its scope is redrawn.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Calls BloodPressureGraph again with the captured arguments when its scope is recomposed.
class BloodPressureGraphContent(
    val data: GraphData,
    val modifier: Modifier,
    val lineColor: Long,
    val pointColor: Long,
    val labelColor: Long,
    val gridColor: Long,
    val pointCount: Int,
    val showLabels: Boolean,
    val minValue: Int,
    val maxValue: Int,
    val onPointClick: PointClickHandler,
    val onValueChange: (GraphValue) -> Unit,
    val style: GraphStyle,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Arity 2 matches this signature; changedFlags is not passed on, the stored flag words are
     * used instead.
     */
    override operator fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // Only the first flag word gets bit 1 ORed in before remapping; the second is remapped as
        // stored and defaults pass through untouched.
        BloodPressureGraph(
            data,
            modifier,
            lineColor,
            pointColor,
            labelColor,
            gridColor,
            pointCount,
            showLabels,
            minValue,
            maxValue,
            onPointClick,
            onValueChange,
            style,
            composer,
            remapChangedFlags(changed or 1),
            remapChangedFlags(changed1),
            defaults,
        )
    }
}
