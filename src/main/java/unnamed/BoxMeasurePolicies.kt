package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import java.util.HashMap

/**
 * Contains the default measure policies for a Box layout.
 *
 * Cache composite keys for the MeasurePolicy so that are instances are reused when
 * using a small set of inputs.
 *
 * In this Box implementation, there are 18 possible inputs using the default Box
 * composable. 9 alignments combined with minConstraints=false or
 * minConstraints=true.
 */
object BoxMeasurePolicies {

    /**
     * A Box without content, measured by [boxMeasurePolicy].
     */
    @Composable
    fun BoxContent(modifier: Modifier) {
        // A box without content uses the shared min-size policy, not one of the alignment caches.
        Layout(
            measurePolicy = boxMeasurePolicy,
            modifier = modifier
        )
    }

    /**
     * Both caches are built when the object is first used, and each holds exactly the nine
     * standard alignments.
     */
    val propagatingPolicyCache = createPolicyMap(true)
    val nonPropagatingPolicyCache = createPolicyMap(false)

    /**
     * Has the same inputs as the TopStart entry of nonPropagatingPolicyCache but is a separately
     * constructed instance.
     */
    val defaultBoxPolicy: BoxPolicy = BoxPolicy(
        Alignment.TopStart,
        propagateMinConstraints = false
    )

    fun createPolicyMap(propagateMinConstraints: Boolean): HashMap<Alignment, MeasurePolicy> {
        // Capacity 9 rounds up to 16 buckets with a threshold of 12, so the nine puts below never
        // resize the map.
        val policyMap = HashMap<Alignment, MeasurePolicy>(9)
        policyMap.putPolicy(propagateMinConstraints, Alignment.TopStart)
        policyMap.putPolicy(propagateMinConstraints, Alignment.TopCenter)
        policyMap.putPolicy(propagateMinConstraints, Alignment.TopEnd)
        policyMap.putPolicy(propagateMinConstraints, Alignment.CenterStart)
        policyMap.putPolicy(propagateMinConstraints, Alignment.Center)
        policyMap.putPolicy(propagateMinConstraints, Alignment.CenterEnd)
        policyMap.putPolicy(propagateMinConstraints, Alignment.BottomStart)
        policyMap.putPolicy(propagateMinConstraints, Alignment.BottomCenter)
        policyMap.putPolicy(propagateMinConstraints, Alignment.BottomEnd)
        return policyMap
    }

    fun HashMap<Alignment, MeasurePolicy>.putPolicy(propagateMinConstraints: Boolean, alignment: Alignment) {
        put(alignment, BoxPolicy(alignment, propagateMinConstraints))
    }

    /**
     * If [alignment] and [propagateMinConstraints] combination is known, looks up for the
     * cached result. If not a new policy is created.
     */
    fun getPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy {
        val cache = if (propagateMinConstraints) propagatingPolicyCache else nonPropagatingPolicyCache
        // Any alignment outside the nine, such as a custom bias, misses the cache and builds a new
        // policy on every call.
        return cache[alignment] ?: BoxPolicy(alignment, propagateMinConstraints)
    }

    val boxMeasurePolicy = BoxMeasurePolicy

    /**
     * Places [child] inside the box, preferring the alignment from the child's parent data
     * over the given [alignment].
     */
    fun placeBox(placeable: Placeable.PlacementScope, child: Placeable, boxMeasurable: Measurable, layoutDirection: LayoutDirection, measuredWidth: Int, measuredHeight: Int, alignment: Alignment) {
        // The child's own BoxChildData alignment wins; when it is missing or of another type, the
        // box alignment is used.
        val childAlignment = (boxMeasurable.parentData as? BoxChildData)?.alignment ?: alignment
        // Example: a 40x20 child in a 100x60 box with Center alignment is placed at (30, 20).
        val position = childAlignment.align(
            IntSize(child.width, child.height),
            IntSize(measuredWidth, measuredHeight),
            layoutDirection
        )
        with(placeable) { child.placeRelative(position) }
    }
}
