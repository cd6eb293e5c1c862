/*
 * Recomposes one of two composables from a stored target and state. Variant 0 passes a
 * ContentModel to ContentComposables.Content, and any other variant passes a HeaderModel to
 * SummaryComposables.SummaryHeader. Each constructor fixes the variant, so the target's type
 * always matches the branch that casts it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    public final int variant;
    public final Function0 state;
    public final Object target;

    /**
     * The trailing int is ignored; this overload always selects variant 0.
     */
    public ComposeLambdaWrapper(ContentModel target, Function0 state, int i) {
        variant = 0;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        switch (variant) {
            case 0:
                {
                    int changed = ChangedBits.updateChangedFlags(1);
                    ContentComposables.Content((ContentModel) target, state, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = ChangedBits.updateChangedFlags(65);
                    SummaryComposables.SummaryHeader(state, (HeaderModel) target, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This overload always selects the header branch; the trailing int is ignored.
     */
    public ComposeLambdaWrapper(Function0 state, HeaderModel target, int i) {
        variant = 1;
        this.state = state;
        this.target = target;
    }
}
