package unnamed;

import com.garvavia.home.ui.dailyNutritionInsights.DailyNutritionInsightsFragment;

/**
 * Single-method callback that receives the daily nutrition insights fragment to inject.
 */
public interface InsightsFragmentCallback {
   void inject(DailyNutritionInsightsFragment fragment);
}
