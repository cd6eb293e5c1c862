/*
 * Compose lambda that calls NutritionLabel again with the captured meal, hide flag and flags, then
 * returns zx2.a. The incoming second argument is only unboxed and is not passed on.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.garvavia.measurement.model.response.MealAiAnalysisResponse;
import kotlin.jvm.functions.Function2;

public final class ComposableCallLambda implements Function2 {
    public final MealAiAnalysisResponse meal;
    public final boolean hideExpandButton;
    public final int changed;
    public final int flags;

    public ComposableCallLambda(MealAiAnalysisResponse contentSlot5, boolean hideExpandButton, int changed, int flags) {
        this.meal = contentSlot5;
        this.hideExpandButton = hideExpandButton;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // OR-ing 1 sets the lowest bit of the captured changed value before o9.m; for example, 6
        // becomes 7.
        NutritionLabelUiKt.NutritionLabel(this.meal, this.hideExpandButton, (Composer) composerArg, o9.m(this.changed | 1), this.flags);
        return zx2.a;
    }
}
