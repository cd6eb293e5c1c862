package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Holds the arguments for one WaterDetails call. invoke supplies the composer and ignores its
 * second argument.
 */
public final class SectionLayoutLambda implements BinaryFunction {
    public final WaterDetailsViewState header;
    public final NullaryFunction firstAction;
    public final NullaryFunction secondAction;
    public final NullaryFunction thirdAction;
    public final NullaryFunction fourthAction;

    /**
     * The trailing int i is not stored; the four actions are passed on in this order.
     */
    public SectionLayoutLambda(WaterDetailsViewState header, NullaryFunction firstAction, NullaryFunction secondAction,
            NullaryFunction thirdAction, NullaryFunction fourthAction, int i) {
        this.header = header;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ChangedBits.updateChangedFlags(1);
        WaterDetailsComposables.WaterDetails(header, firstAction, secondAction, thirdAction, fourthAction, composer,
                changed);
        return UnitValue.INSTANCE;
    }
}
