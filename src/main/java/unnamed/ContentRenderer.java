/*
 * Adapts a stored modifier into a Compose callback: invoke casts its first argument to Composer,
 * ignores the second, and calls ContentComposable.content with the modifier and adjusted flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final int flags;
    public final androidx.compose.ui.Modifier modifier;

    public ContentRenderer(androidx.compose.ui.Modifier modifier, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerHandle = (Composer) composer;
        androidx.compose.ui.Modifier styles = this.modifier;
        // Sets the lowest bit before ChangedBits.interleaveBits transforms it, so flags 6 becomes
        // 7.
        int i = this.flags | 1;
        ContentComposable.content(styles, composerHandle, ChangedBits.interleaveBits(i));
        return Unit.INSTANCE;
    }
}
