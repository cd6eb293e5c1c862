/*
 * Holds a value of type T that can be animated or set at once, keeping the current value in
 * internalState and converting between T and the vector type V through typeConverter. animateTo,
 * snapTo and stop each run their work through the shared mutatorMutex. animateTo and stop pass
 * this instance to AnimateToBlock or StopBlock, so those blocks can act on its state.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

class AnimatableValue<T, V : AnimVector>(
    initialValue: T,
    val typeConverter: VectorConverter<T, V>,
    private val visibilityThreshold: T? = null
) {
    val internalState = AnimStateHolder(typeConverter, initialValue)

    val isRunningState = mutableStateOf(false)

    val targetValueState = mutableStateOf(initialValue)

    private val mutatorMutex = MutatorMutex()

    private val defaultSpringSpec = SpringAnimSpec(visibilityThreshold = visibilityThreshold)

    /**
     * The default is picked by the runtime type of the velocity vector: 1D, 2D and 3D vectors each
     * get their own default, and any other vector gets the 4D one. The result is cast unchecked to
     * V.
     */
    private val defaultLowerBound: V = when (internalState.velocityVector) {
        is AnimVector1D -> defaultLowerBound1D
        is AnimVector2D -> defaultLowerBound2D
        is AnimVector3D -> defaultLowerBound3D
        else -> defaultLowerBound4D
    } as V

    private val defaultUpperBound: V = when (internalState.velocityVector) {
        is AnimVector1D -> defaultUpperBound1D
        is AnimVector2D -> defaultUpperBound2D
        is AnimVector3D -> defaultUpperBound3D
        else -> defaultUpperBound4D
    } as V

    /**
     * Both bounds start as the default objects, and clampToBounds skips all clamping while both
     * still equal them.
     */
    private val lowerBoundVector: V = defaultLowerBound

    private val upperBoundVector: V = defaultUpperBound

    /**
     * [value] holds the current animation value, read from [internalState].
     */
    public val value: T
        get() = internalState.valueState.value

    /**
     * Unless given, the new animation starts from the velocity held in internalState, converted
     * back to T, and uses defaultSpringSpec.
     */
    suspend fun animateTo(
        targetValue: T,
        animationSpec: AnimSpec<T> = defaultSpringSpec,
        initialVelocity: T = typeConverter.convertFromVector(internalState.velocityVector),
        block: (AnimatableValue<T, V>.() -> Unit)? = null
    ): AnimResult<T, V> {
        val animation = TargetAnimation(
            animationSpec,
            typeConverter,
            value,
            targetValue,
            typeConverter.convertToVector(initialVelocity)
        )
        // The start time is read before the mutex runs the block. After snapTo it is
        // Long.MIN_VALUE, the value that endAnimation writes.
        val startTime = internalState.lastFrameTimeNanos
        return mutatorMutex.mutate(AnimateToBlock(this, initialVelocity, animation, startTime, block, null))
    }

    /**
     * Sets the value to [targetValue] immediately, clamped to the bounds, and ends the
     * running animation.
     *
     * @param targetValue target value that [value] will be set to.
     */
    public suspend fun snapTo(targetValue: T) {
        mutatorMutex.mutate {
            endAnimation()
            val clampingTarget = clampToBounds(targetValue)
            internalState.valueState.value = clampingTarget
            // Value and target get the same clamped value, so after a snap the target equals the
            // value.
            targetValueState.value = clampingTarget
        }
    }

    suspend fun stop() {
        mutatorMutex.mutate(StopBlock(this, null))
    }

    private fun endAnimation() {
        internalState.velocityVector.reset()
        internalState.lastFrameTimeNanos = Long.MIN_VALUE
        isRunningState.value = false
    }

    private fun clampToBounds(value: T): T =
        when {
            lowerBoundVector == defaultLowerBound && upperBoundVector == defaultUpperBound ->
                value
            else -> {
                val valueVector = typeConverter.convertToVector(value)
                var isChanged = false
                for (i in 0 until valueVector.size) {
                    if (valueVector[i] < lowerBoundVector[i] || valueVector[i] > upperBoundVector[i]) {
                        // Example: with bounds 0 and 10, a component of 12 becomes 10 and marks
                        // the result as changed, while components already in range stay as they
                        // are.
                        valueVector[i] = valueVector[i].coerceIn(lowerBoundVector[i], upperBoundVector[i])
                        isChanged = true
                    }
                }
                // The vector is converted back only when some component moved; otherwise the
                // original value is returned.
                if (isChanged) typeConverter.convertFromVector(valueVector) else value
            }
        }
}
