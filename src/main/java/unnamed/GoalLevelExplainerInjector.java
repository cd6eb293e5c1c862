/*
 * Member-injection entry point for the goal level explainer fragment.
 */
package unnamed;

import com.garvavia.goals.explainer.goalLevel.GoalLevelExplainerFragment;

public interface GoalLevelExplainerInjector {
    void inject(GoalLevelExplainerFragment goalLevelExplainerFragment);

}
