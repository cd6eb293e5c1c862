/*
 * Composable lambda that redraws a delete/save row from the values it captured: a modifier, a
 * position, two visibility flags, an enabled state and two click callbacks. It takes the composer
 * from its first argument and always passes flags derived from 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeMeasureLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int position;
    public final boolean showDelete;
    public final boolean showSave;
    public final boolean enabled;
    public final Function0 onDelete;
    public final Function0 onSave;

    /**
     * The last int parameter is not stored, so invoke ignores whatever was passed for it.
     */
    public ComposeMeasureLambda(androidx.compose.ui.Modifier eVar, int i, boolean z, boolean z2, boolean z3, Function0 onDelete, Function0 onSave, int i2) {
        this.modifier = eVar;
        this.position = i;
        this.showDelete = z;
        this.showSave = z2;
        this.enabled = z3;
        this.onDelete = onDelete;
        this.onSave = onSave;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = ChangedBits.interleaveBits(1);
        DeleteSaveRowKt.renderDeleteSaveRow(this.modifier, this.position, this.showDelete, this.showSave, this.enabled, this.onDelete, this.onSave, (Composer) obj, changed);
        return zx2.a;
    }
}
