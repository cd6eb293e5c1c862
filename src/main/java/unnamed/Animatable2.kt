/*
 * Holds the state of one running animation. The current value and the running flag are Compose
 * states, so readers recompose when they change. Velocity, last frame time and finish time are
 * plain fields. Target, duration and the cancel callback are fixed at construction, and cancel()
 * clears the running flag before it calls that callback.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal class Animatable2<T, V : AnimationVector>(
    initialValue: T,
    val typeConverter: TwoWayConverter<T, V>,
    initialVelocityVector: V,
    lastFrameTimeNanos: Long,
    targetValue: T,
    durationNanos: Long,
    onCancel: () -> Unit
) {

    public val targetValue: T
    public val durationNanos: Long
    public val onCancel: () -> Unit

    public var finishedTimeNanos: Long
    public val isRunning: MutableState<Boolean>
    public var lastFrameTimeNanos: Long
        private set

    public var velocityVector: V
        private set

    public val value: MutableState<T>

    init {
        this.targetValue = targetValue
        this.durationNanos = durationNanos
        this.onCancel = onCancel
        this.value = mutableStateOf(
            initialValue,
            structuralEqualityPolicy()
        )
        this.velocityVector = initialVelocityVector.copy()
        this.lastFrameTimeNanos = lastFrameTimeNanos
        // Starts at Long.MIN_VALUE, a value no real frame time takes, until a finish time is
        // assigned.
        this.finishedTimeNanos = Long.MIN_VALUE
        this.isRunning = mutableStateOf(true, structuralEqualityPolicy())
    }

    fun cancel() {
        this.isRunning.value = false
        onCancel.invoke()
    }
}
