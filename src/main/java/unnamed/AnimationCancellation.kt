/*
 * Cancellation exception that carries an integer id and the float animation state it was raised
 * for.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import java.util.concurrent.CancellationException

internal class AnimationCancellation(
    @JvmField
    val id: Int,
    @JvmField
    val animatable: AnimationState<Float, AnimationVector1D>,
) : CancellationException()
