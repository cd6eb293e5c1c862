/*
 * Holds the suspended state of SnapFlingBehaviorKt.animateDecay. The velocity, decay holder and
 * float holder fields keep its locals while it waits, and result and label record the resumed
 * value and the step reached.
 */
package unnamed;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt", f = "SnapFlingBehavior.kt", l = 334, m = "animateDecay")
public final class AnimateDecayContinuation extends ContinuationImpl {
    public float initialVelocity;
    public AnimationStateHolder clampingDecay;
    public FloatHolder floatHolder;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call below as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return SnapFlingBehaviorKt.animateDecay(null, 0.0f, null, null, null, this);
    }

    public AnimateDecayContinuation() {
        this(null);
        throw null;
    }

    public AnimateDecayContinuation(Continuation continuation) {
        super(continuation);
    }
}
