/*
 * Single-method callback that receives a MealLogEntryPointFragment instance.
 */
package unnamed;

import com.garvavia.ui.cameraUi.MealLogEntryPointFragment;

public interface MealLogEntryPointListener {
    void onMealLogEntryPointReady(MealLogEntryPointFragment mealLogEntryPointFragment);
}
