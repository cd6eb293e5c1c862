package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LaunchedEffectLambda implements Function2 {
    public final Function0 $onNavigateBack;

    /**
     * The int argument is ignored; p always passes o9.m(1).
     */
    public LaunchedEffectLambda(int i, Function0 onNavigateBack) {
        this.$onNavigateBack = onNavigateBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = o9.m(1);
        KH0.e(this.$onNavigateBack, composer, updatedChanged);
        return zx2.a;
    }
}
