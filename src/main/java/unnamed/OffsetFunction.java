/*
 * Computes an offset for Compose: the rounded offsetPx minus the rounded current animated value,
 * packed with 0 as the second component into a LongPair2.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OffsetFunction implements Function1 {
    public final AnimatableValue $offsetProvider;
    public final float $offsetPx;

    public OffsetFunction(AnimatableValue $offsetProvider, float $offsetPx) {
        this.$offsetProvider = $offsetProvider;
        this.$offsetPx = $offsetPx;
    }

    @Override
    public final Object invoke(Object entry) {
        Density $this$offset = (Density) entry;
        Intrinsics.checkNotNullParameter($this$offset, "$this$offset");
        // Example: offsetPx 100 and current value 30 give a first component of 70, which reaches 0
        // once the animation reaches offsetPx.
        int i = Rounding.round(((Number) this.$offsetProvider.getCurrentValue()).floatValue());
        return new LongPair2(
            AndroidCompat.packInts(Rounding.round(this.$offsetPx) + -i, 0)
        );
    }
}
