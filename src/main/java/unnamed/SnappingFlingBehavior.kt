/*
 * Fling behavior that runs a fling inside a block built by FlingBlock and chooses, on each call,
 * between a decay and a snap animation for the offset. fling reports leftover velocity only while
 * some offset remains unconsumed. After the block returns, flingWithDecay reports a remaining
 * offset of zero to the callback. Equality and hashing use layoutInfo, decaySpec and snapSpec.
 */
package unnamed

import androidx.compose.foundation.gestures.i
import kotlin.math.abs

@StableType
class SnappingFlingBehavior(
    val layoutInfo: SnapLayoutSource,
    val decaySpec: DecaySpec<Float>,
    val snapSpec: SpecHolder
) : OffsetFlingBehavior {
    val motionScale: i.b = i.b

    override suspend fun fling(
        scope: ScrollHost.ValueHolder,
        initialVelocity: Float,
        onRemainingScrollOffsetUpdate: (Float) -> Unit
    ): Float {
        val result = flingWithDecay(scope, initialVelocity, onRemainingScrollOffsetUpdate)
        // A fling whose offset was fully consumed reports zero velocity, even if the animation
        // state still holds speed.
        return if (result.remainingOffset != 0.0f) (result.state.velocity as Number).toFloat() else 0.0f
    }

    suspend fun flingWithDecay(
        scope: ScrollHost.ValueHolder,
        initialVelocity: Float,
        onRemainingScrollOffsetUpdate: (Float) -> Unit
    ): AnimationValueHolder {
        val result = ResponseMapper.suspendWithContext(
            motionScale,
            FlingBlock(this, initialVelocity, onRemainingScrollOffsetUpdate, scope, null)
        ) as AnimationValueHolder
        // Tells the listener that no offset remains, since the fling has ended.
        onRemainingScrollOffsetUpdate(0.0f)
        return result
    }

    suspend fun animateFling(
        scope: ScrollHost.ValueHolder,
        offset: Float,
        velocity: Float,
        onStep: (Float) -> Unit
    ): FlingState {
        // Nothing to animate when either the offset or the velocity is zero.
        if (abs(offset) == 0.0f || abs(velocity) == 0.0f) {
            return FlingStates.create(offset, velocity, 28)
        }
        val converter = Converters.floatConverter
        val decaySpec = this.decaySpec
        // Decay when the decayed distance reaches the offset, otherwise snap.
        val approach: ApproachAnimation =
            if (abs((decaySpec.vectorize().targetValue(FloatVector(0.0f), FloatVector(velocity)) as FloatVector).value) >= abs(offset)) {
                DecayApproach(decaySpec)
            } else {
                SnapApproach(snapSpec)
            }
        val minVelocity = SnapDefaults.minVelocity
        return approach.animate(scope, offset, velocity, onStep).state
    }

    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is SnappingFlingBehavior) {
            if (other.snapSpec == snapSpec && other.decaySpec == decaySpec && other.layoutInfo == layoutInfo) {
                result = true
            }
        }
        return result
    }

    override fun hashCode(): Int {
        val snapHash = snapSpec.hashCode() * 31
        val combined = (decaySpec.hashCode() + snapHash) * 31
        return layoutInfo.hashCode() + combined
    }
}
