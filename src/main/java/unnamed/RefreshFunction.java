/*
 * Compose callback that draws WeeklyReviewKt.Divider with the given Composer and changed bits from
 * interleaveBits(1), then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class RefreshFunction implements Function2 {
    @Override
    public final Object invoke(Object composer, Object i) {
        WeeklyReviewKt.Divider((Composer) composer, ChangedBits.interleaveBits(1));
        return Unit.INSTANCE;
    }
}
