/*
 * Composable content lambda that draws a closeable title through GoalListUiKt.CloseableTitle. It
 * uses the constructor's third argument as the text and its Function0 as the title callback.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TagAction
    implements Function2 {

    public final String tag;

    public final Function0 title;

    public TagAction(int value, Function0 title, String subtitle) {
        this.tag = subtitle;
        this.title = title;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // The changed flags are always interleaveBits(1); the incoming integer is unboxed and
        // ignored.
        int flags = (ChangedBits.interleaveBits(1));
        GoalListUiKt.CloseableTitle(this.tag, this.title, composer, flags);
        return zx2.a;
    }
}
