/*
 * Composable callback that redraws WaterDetailsComposables.WaterDetails from a captured
 * water-details view state and four action callbacks. It forwards the received composer, with
 * changed flags built from 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionLayoutLambda implements Function2 {
    public final WaterDetailsViewState header;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;

    /**
     * The four callbacks are passed on in the same order they are given here; the trailing int is
     * not stored.
     */
    public SectionLayoutLambda(WaterDetailsViewState header, Function0 firstAction, Function0 secondAction,
            Function0 thirdAction, Function0 fourthAction, int i) {
        this.header = header;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Only the composer argument is used.
        Composer composer = (Composer) o;
        int changed = ChangedBits.updateChangedFlags(1);
        WaterDetailsComposables.WaterDetails(header, firstAction, secondAction, thirdAction, fourthAction, composer,
                changed);
        return Unit.INSTANCE;
    }
}
