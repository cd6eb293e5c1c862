package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda2 implements Function2 {
    public final int changed;
    public final int flags;
    public final androidx.compose.ui.Modifier.Companion content;

    public ComposableContentLambda2(androidx.compose.ui.Modifier.Companion content, int flags, int changed) {
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the changed mask is forced on before o9.m, whatever the caller passed.
        int updatedChanged = o9.m(this.changed | 1);
        ED1.a(this.content, this.flags, composer, updatedChanged);
        return zx2.a;
    }
}
