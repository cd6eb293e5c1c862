/*
 * Lets a component be told when a GoalsFragment is shown.
 */
package unnamed;

import com.garvavia.goals.GoalsFragment;

public interface GoalsListener {
    void onGoalsShown(GoalsFragment fragment);
}
