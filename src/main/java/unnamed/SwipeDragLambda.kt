/*
 * A per-frame animation callback that moves a stored drag offset toward the animated value. Once
 * the value's magnitude reaches the threshold, coerceToTarget maps it and the animation is
 * cancelled; below the threshold the raw value is used. In both cases the step from the stored
 * offset goes through animation.consume, and the result goes to dragState.onDelta.
 */
package unnamed

import kotlin.math.abs

class SwipeDragLambda(
    private val threshold: Float,
    private val offsetHolder: FloatBox,
    private val animation: ValueHolder,
    private val dragState: DragDeltaState,
) : (Animatable2) -> Unit {
            override fun invoke(animatable: Animatable2) {
                if (abs(animatable.value.value) >= abs(
                        this@SwipeDragLambda.threshold)) {
                    val mappedValue = coerceToTarget(animatable.value.value,
                            this@SwipeDragLambda.threshold)
                    val deltaX = mappedValue - this@SwipeDragLambda.offsetHolder.value
                    val transformedDelta = animation.consume(deltaX)
                    dragState.onDelta(transformedDelta)

                    // If consume returns more than 0.5 away from the requested step, the animation
                    // stops. For example, a step of 10 that comes back as 9 differs by 1, which
                    // cancels it.
                    if (abs(deltaX - transformedDelta) > 0.5f) {
                        animatable.cancel()
                    }

                    // At or beyond the threshold, the animation is cancelled whatever consume
                    // returned.
                    animatable.cancel()
                    // The next frame's step is measured from this mapped value.
                    this@SwipeDragLambda.offsetHolder.value = mappedValue
                } else {
                    val deltaX = animatable.value.value - this@SwipeDragLambda.offsetHolder.value
                    val transformedDelta = animation.consume(deltaX)
                    val dragState = dragState
                    dragState.onDelta(transformedDelta)

                    if (abs(deltaX - transformedDelta) > 0.5f) {
                        animatable.cancel()
                    }

                    // The raw animated value is stored, not the consumed amount, so any unconsumed
                    // remainder is not requested again.
                    this@SwipeDragLambda.offsetHolder.value = animatable.value.value
                }
            }
    }
