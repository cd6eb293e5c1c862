/*
 * A Compose restart lambda that calls drawCheckmarkIcon with the captured label. The changed value
 * is not stored, so the flags are always interleaveBits(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringContentFunction implements Function2 {
    public final String $label;

    public StringContentFunction(String label, int changed) {
        this.$label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        HabitItemKt.drawCheckmarkIcon(this.$label, composer, ChangedBits.interleaveBits(1));
        return Unit.INSTANCE;
    }
}
