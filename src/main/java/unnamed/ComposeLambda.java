/*
 * When called with a Composer, re-invokes DietTrendsComponents.daysLoggedHeader with the captured
 * modifier, title, alignment and text color, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final int $textColor;
    public final String $title;
    public final int $titleAlign;

    public ComposeLambda(androidx.compose.ui.Modifier modifier, String title, int titleAlign, int textColor, int changed) {
        this.$modifier = modifier;
        this.$title = title;
        this.$titleAlign = titleAlign;
        this.$textColor = textColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The changed flags passed on come from ChangedBits.interleaveBits(7) rather than from
        // changedArg or the constructor's changed parameter; changedArg must still be an Integer
        // for the unboxing cast.
        DietTrendsComponents.daysLoggedHeader(this.$modifier, this.$title, this.$titleAlign, this.$textColor, (Composer) composerArg, ChangedBits.interleaveBits(7));
        return Unit.INSTANCE;
    }
}
