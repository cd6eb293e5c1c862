/*
 * Returns, on each call, the state that StateCollectors.stateOf builds from resId with
 * ChangedBits.DEFAULT_POLICY.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConstantValueAction implements Function0 {
    public final int resId;

    public ConstantValueAction(int resId) {
        this.resId = resId;
    }

    @Override
    public final Object invoke() {
        return StateCollectors.stateOf(this.resId, ChangedBits.DEFAULT_POLICY);
    }
}
