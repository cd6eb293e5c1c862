/*
 * Compose lambda that renders AccountScreen with the stored view model and screen content each
 * time it is invoked. The Integer argument is only checked for null, the constructor's int is
 * dropped, and the changed flags are recomputed with ChangedBits.interleaveBits(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderCallback implements Function2 {
    public final ScreenContent content;
    public final AccountViewModel stateHolder;

    public RenderCallback(AccountViewModel accountViewModel, ScreenContent screenContent, int i) {
        this.stateHolder = accountViewModel;
        this.content = screenContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = ChangedBits.interleaveBits(1);
        AccountScreenKt.AccountScreen(this.stateHolder, this.content, composer, i);
        return Unit.INSTANCE;
    }
}
