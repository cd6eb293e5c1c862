/*
 * When invoked, asks the view model to create the task, then launches BackPressedSuspend with the
 * stored repository in the stored coroutine scope, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import com.garvavia.createGoal.CreateGoalViewModel;

public final class CreateGoalAction implements Function0 {
    public final CreateGoalViewModel goalScreen;
    public final CoroutineScope scope;
    public final ProgressState2 repository;

    public CreateGoalAction(CreateGoalViewModel goalScreen, CoroutineScope scope, ProgressState2 repository) {
        this.goalScreen = goalScreen;
        this.scope = scope;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = this.scope;
        // createTask runs synchronously on the calling thread before the launch, so its work
        // starts before the coroutine is scheduled.
        this.goalScreen.createTask();
        Unit unit = Unit.INSTANCE;
        CoroutineRunner.launchWithDefaults(scope, null, null, new BackPressedSuspend(repository, null), 3);
        return Unit.INSTANCE;
    }
}
