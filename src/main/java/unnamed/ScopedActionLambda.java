package unnamed;

import androidx.compose.runtime.Composer;
import com.garvavia.ui.home.HomeViewModel;

/**
 * The variant picks the composable and the type target must have: 0 needs HomeViewModel, 1 needs
 * NullaryFunction, and any other value needs SummaryState.
 */
public final class ScopedActionLambda implements BinaryFunction {
    public final int variant;
    public final Object target;

    /**
     * The first int is not stored. variant is the second argument, not the first.
     */
    public ScopedActionLambda(int i, int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        switch (variant) {
            case 0:
                {
                    int changed = ChangedBits.updateChangedFlags(1);
                    HomeComposables.Home((HomeViewModel) target, composer, changed);
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    int changed = ChangedBits.updateChangedFlags(1);
                    ActionComposables.Action((NullaryFunction) target, composer, changed);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    int changed = ChangedBits.updateChangedFlags(1);
                    SummaryComposables.Summary((SummaryState) target, composer, changed);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
