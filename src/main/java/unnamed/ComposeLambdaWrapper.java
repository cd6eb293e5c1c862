package unnamed;

import androidx.compose.runtime.Composer;

/**
 * One class for two composable calls; the constructor used fixes variant, and with it the type
 * target must have.
 */
public final class ComposeLambdaWrapper implements BinaryFunction {
    public final int variant;
    public final NullaryFunction state;
    public final Object target;

    /**
     * Variant 0; target must be a ContentModel. The trailing int i is not stored.
     */
    public ComposeLambdaWrapper(ContentModel target, NullaryFunction state, int i) {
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
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    int changed = ChangedBits.updateChangedFlags(65);
                    SummaryComposables.SummaryHeader(state, (HeaderModel) target, composer, changed);
                    return UnitValue.INSTANCE;
                }
        }
    }

    /**
     * Variant 1; target must be a HeaderModel. The trailing int i is not stored.
     */
    public ComposeLambdaWrapper(NullaryFunction state, HeaderModel target, int i) {
        variant = 1;
        this.state = state;
        this.target = target;
    }
}
