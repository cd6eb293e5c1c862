/*
 * Stores the arguments of a ModifierSpecContent call so it can be run again as a Function2. invoke
 * casts its first argument to the Composer, ignores the second, and passes the stored modifier,
 * two strings, icon resource, colors function and label lambda. Two stored int masks travel with
 * the call: the changed flags are adjusted before being passed, and the default flags are passed
 * unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierSpec implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String shape;
    public final String description;
    public final Integer iconRes;
    public final Function0 colors;
    public final ComposableLambda label;
    public final int changedFlags;
    public final int defaultFlags;

    public ModifierSpec(androidx.compose.ui.Modifier modifier, String str, String str2, Integer iconRes, Function0 function0, ComposableLambda composableLambda, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.shape = str;
        this.description = str2;
        this.iconRes = iconRes;
        this.colors = function0;
        this.label = composableLambda;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit is always forced on before interleaving; for example, changedFlags 6
        // becomes 7.
        int interleaveBits = ChangedBits.interleaveBits(this.changedFlags | 1);
        ComposableLambda composableLambda = this.label;
        int defaultFlags = this.defaultFlags;
        // defaultFlags goes last, exactly as given to the constructor.
        ModifierSpecComposablesKt.ModifierSpecContent(this.modifier, this.shape, this.description, this.iconRes, this.colors, composableLambda, composer, interleaveBits, defaultFlags);
        return Unit.INSTANCE;
    }
}
