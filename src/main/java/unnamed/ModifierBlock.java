/*
 * Function2 that, given a Composer, composes PrimaryButtonContent.PrimaryButton with the stored
 * modifier, content lambda and flags, and always returns zx2.a.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ModifierBlock implements Function2 {
    public final ComposableLambdaImpl content;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public ModifierBlock(final androidx.compose.ui.Modifier modifier, final ComposableLambdaImpl content, final int n, final int n2) {
        this.modifier = modifier;
        this.content = content;
        this.flags = n2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer composer = (Composer)o;
        final int n = ChangedBits.interleaveBits(49);
        final androidx.compose.ui.Modifier modifier = this.modifier;
        final ComposableLambdaImpl content = this.content;
        // PrimaryButton takes the changed bits first and the modifier last, an order unlike the
        // constructor's, so the arguments must not be reordered to match the fields.
        PrimaryButtonContent.PrimaryButton(n, this.flags, content, composer, modifier);
        return zx2.a;
    }
}
