/*
 * Stores three arguments and a flags int for one of two composables, chosen by kind, and calls it
 * with the Composer when invoked. Kind 0 calls TextBlocks.Text with a Modifier, Color and String.
 * Any other kind calls RecipeSearchComponents.MetricsHeader with three Integers.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.Color;

public final class DeferredCallAction implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * The last int sets kind and the middle one sets flags. For example, new DeferredCallAction(m,
     * c, "Hi", 0, 6, 0) later calls Text(m, c, "Hi", composer, bits, 6).
     */
    public DeferredCallAction(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both branches take their bits from ChangedBits.interleaveBits(1), not from the
                // Integer passed in.
                int interleaveBits = ChangedBits.interleaveBits(1);
                String text = (String) this.third;
                int flags = this.flags;
                TextBlocks.Text((androidx.compose.ui.Modifier) this.first, (Color) this.second, text, composer, interleaveBits, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int interleaveBits2 = ChangedBits.interleaveBits(1);
                Integer value = (Integer) this.third;
                int flags2 = this.flags;
                RecipeSearchComponents.MetricsHeader((Integer) this.first, (Integer) this.second, value, composer2, interleaveBits2, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
