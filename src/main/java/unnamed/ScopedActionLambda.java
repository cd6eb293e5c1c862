/*
 * Composable callback that re-runs one of three screens with a single captured target. Every
 * branch passes through the composer with changed flags built from 1. The target is held as Object
 * and cast only in invoke, so a mismatch between variant and target fails there with a
 * ClassCastException rather than at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.garvavia.ui.home.HomeViewModel;

/**
 * The variant picks the composable and the type target must have: 0 needs HomeViewModel, 1 needs
 * Function0, and any other value needs SummaryState.
 */
public final class ScopedActionLambda implements Function2 {
    public final int variant;
    public final Object target;

    /**
     * The first int is ignored; note that the variant is the second argument, not the first.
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
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = ChangedBits.updateChangedFlags(1);
                    ActionComposables.Action((Function0) target, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = ChangedBits.updateChangedFlags(1);
                    SummaryComposables.Summary((SummaryState) target, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
