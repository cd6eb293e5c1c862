package unnamed

import com.garvavia.createGoal.CreateGoalFragment
import com.garvavia.createGoal.CreateGoalNavigationEvent
import com.garvavia.diga.R

object NavigationEventCollector {

    suspend fun collect(
        navigationStateFlow: MutableValueFlow<CreateGoalNavigationEvent>,
        createGoalFragment: CreateGoalFragment
    ) {
        navigationStateFlow.collect(NavigationEventHandler(createGoalFragment))
    }

    class NavigationEventHandler(
        val createGoalFragment: CreateGoalFragment,
    ) : Vt0<CreateGoalNavigationEvent> {

        override suspend fun a(value: CreateGoalNavigationEvent) {
            when (value) {
                // The Boolean from popBackStack is ignored, so an empty back stack goes
                // unreported.
                CreateGoalNavigationEvent.NavigateBack -> createGoalFragment.navigator.navController.popBackStack()
                // Any popping of the back stack on the way home comes from the action's own
                // definition, not from this code.
                CreateGoalNavigationEvent.NavigateBackToHome -> createGoalFragment.navigator.navController.navigate(
                    NavigationDirections2(R.id.action_createGoal_to_habitsFragment_popUpToInclusive)
                )
            }
        }
    }
}
