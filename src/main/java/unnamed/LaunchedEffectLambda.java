package unnamed;

import androidx.compose.runtime.Composer;

public final class LaunchedEffectLambda implements Gz0 {
    public final qz0 $onNavigateBack;

    /**
     * The int argument is ignored; p always passes o9.m(1).
     */
    public LaunchedEffectLambda(int i, qz0 onNavigateBack) {
        this.$onNavigateBack = onNavigateBack;
    }

    @Override
    public final Object p(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = o9.m(1);
        KH0.e(this.$onNavigateBack, composer, updatedChanged);
        return zx2.a;
    }
}
