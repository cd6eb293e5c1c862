/*
 * Holds an OptionalSpec, an enabled flag and a callback. On each invoke with a Composer, it
 * renders UserProfileScreensKt.renderSwitchItem with them and changed bits from interleaveBits(1),
 * then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SyncFunction implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        UserProfileScreensKt.renderSwitchItem(this.source, this.enabled, this.callback, (Composer) composer, ChangedBits.interleaveBits(1));
        return Unit.INSTANCE;
    }

    public SyncFunction(OptionalSpec source, boolean enabled, Function1 callback, int flags) {
        this.source = source;
        this.enabled = enabled;
        this.callback = callback;
    }

    public final Function1 callback;
    public final boolean enabled;
    public final OptionalSpec source;
}
