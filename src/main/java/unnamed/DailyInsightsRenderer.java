/*
 * Compose content lambda that calls the fragment's applyStatusBarStyle with the stored date in
 * milliseconds and the current Composer. The constructor's int is dropped, the incoming Integer is
 * only checked for null, and the changed flags come from ChangedBits.interleaveBits(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.garvavia.home.ui.dailyNutritionInsights.DailyNutritionInsightsFragment;

public final class DailyInsightsRenderer implements Function2 {
    public final DailyNutritionInsightsFragment fragment;
    public final long dateMillis;

    public DailyInsightsRenderer(DailyNutritionInsightsFragment dailyNutritionInsightsFragment, long dateMillis, int i) {
        this.fragment = dailyNutritionInsightsFragment;
        this.dateMillis = dateMillis;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = ChangedBits.interleaveBits(1);
        this.fragment.applyStatusBarStyle(this.dateMillis, composer, i);
        return Unit.INSTANCE;
    }
}
