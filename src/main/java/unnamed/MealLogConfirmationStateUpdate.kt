/*
 * Suspend lambda bound to a MealLogConfirmationViewModel. In one pass with no suspension point, it
 * reads the state from onFrame(), fills in the description and three label switches from
 * labelConfiguration, and assigns the copied state back. invoke goes through create, which makes a
 * fresh instance for the same view model and the given completion, and then runs invokeSuspend
 * with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.garvavia.mealLog.confirmation.MealLogConfirmationViewModel
import com.garvavia.mealLog.confirmation.value
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class MealLogConfirmationStateUpdate(
    val viewModel: MealLogConfirmationViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as MealLogConfirmationStateUpdate).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return MealLogConfirmationStateUpdate(
            viewModel = viewModel,
            continuation = completion as Continuation<Any?>
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, before any state is read.
        result.getOrThrow()
        val mealLogConfirmationViewModel = viewModel
        val stateFlow = mealLogConfirmationViewModel.onFrame()
        val stateValue = mealLogConfirmationViewModel.onFrame().value
        val mealLogConfirmationViewState = mealLogConfirmationViewModel.onFrame().value.value
        val desc = mealLogConfirmationViewModel.description()
        val repository = mealLogConfirmationViewModel.labelConfiguration
        // The three label groups are looked up by key independently, so any combination of them
        // can be enabled.
        val mindfulnessLabelsState = repository.isEnabled("MINDFULNESS")
        val healthinessLabelsState = repository.isEnabled("HEALTHINESS")
        val appetiteLevelLabelState = repository.isEnabled("APPETITE_LEVEL")
        val analysisDescription = mealLogConfirmationViewModel.description()
        val updatedState = stateValue.copy(
            data = mealLogConfirmationViewState.copy(
                description = desc,
                mindfulnessLabelsEnabled = mindfulnessLabelsState,
                healthinessLabelsEnabled = healthinessLabelsState,
                appetiteLevelLabelEnabled = appetiteLevelLabelState,
                hasAnalysisResults = !analysisDescription.isNullOrBlank()
            )
        )
        stateFlow.value = updatedState
        return Unit
    }
}
