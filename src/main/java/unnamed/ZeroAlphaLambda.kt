package unnamed

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition.Segment as TransitionSegment
import androidx.compose.animation.core.spring

/**
 * Returns a spring spec with default parameters for every segment.
 */
object ZeroAlphaLambda : Function1<TransitionSegment<*>, SpringSpec<Float>> {
    /**
     * The segment argument is never read, so every segment animates alike.
     */
    override fun invoke(targetValue: TransitionSegment<*>): SpringSpec<Float> {
        return spring()
    }
}
