/*
 * Composable lambda that passes its captured ints, click callback and modifier to
 * ContentRendererKt.render, together with the current Composer. The change flags it hands on come
 * from ChangedBits.updateChangedFlags(7) and not from the constructor's flags argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer4 implements Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final int $viewModel$delegate;
    public final int $onBackClick;
    public final int $navController$delegate;
    public final Function0 onClick;

    public ContentRenderer4(int viewModelDelegate, int onBackClick, int navControllerDelegate, int flags, Function0 onClick, androidx.compose.ui.Modifier modifier) {
        this.$modifier = modifier;
        this.$viewModel$delegate = viewModelDelegate;
        this.$onBackClick = onBackClick;
        this.$navController$delegate = navControllerDelegate;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = ChangedBits.updateChangedFlags(7);
        int navControllerDelegate = this.$navController$delegate;
        Function0 onClick = this.onClick;
        androidx.compose.ui.Modifier modifier = this.$modifier;
        // render takes its arguments in a different order from the constructor: the three ints and
        // the flags come first, then the composer, then onClick and the modifier.
        ContentRendererKt.render(this.$viewModel$delegate, this.$onBackClick, navControllerDelegate, changed, composer, onClick, modifier);
        return zx2.a;
    }
}
