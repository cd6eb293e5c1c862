/*
 * Holds a lifecycle owner wrapper and a target Lifecycle.Event. When invoked with a Composer
 * first, it calls LifecycleEffects.LifecycleEventEffect with them and the flags from
 * ChangedBits.interleaveBits(1), ignoring the second argument and returning Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LifecycleEventLambda implements Function2 {
    public final LifecycleOwnerWrapper lifecycleOwner;

    public final androidx.lifecycle.Lifecycle.Event targetEvent;

    public LifecycleEventLambda(LifecycleOwnerWrapper lifecycleOwner, androidx.lifecycle.Lifecycle.Event targetEvent, int changed) {
        this.lifecycleOwner = lifecycleOwner;
        this.targetEvent = targetEvent;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        Composer composer = (Composer) firstArg;
        int updatedFlags = ChangedBits.interleaveBits(1);
        LifecycleEffects.LifecycleEventEffect(this.lifecycleOwner, this.targetEvent, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
