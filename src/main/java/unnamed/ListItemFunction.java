/*
 * Stores a modifier, a LoadState, an index and two lists. When invoked with a Composer, it renders
 * LoadingAnimations.StaggeredPulsingContent with them and returns Unit. The changed bits are
 * always interleaveBits(1), whatever invoke receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class ListItemFunction implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        LoadingAnimations.StaggeredPulsingContent(this.modifier, this.layoutState, this.index, this.items, this.keys, (Composer) composer, ChangedBits.interleaveBits(1));
        return Unit.INSTANCE;
    }

    public ListItemFunction(androidx.compose.ui.Modifier.Companion modifier, LoadState layoutState, int index, ArrayList items, ArrayList keys, int flags) {
        this.modifier = modifier;
        this.layoutState = layoutState;
        this.index = index;
        this.items = items;
        this.keys = keys;
    }

    public final ArrayList items;
    public final ArrayList keys;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final LoadState layoutState;
    public final int index;
}
