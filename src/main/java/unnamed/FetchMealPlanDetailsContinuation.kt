/*
 * Runs as a resumable coroutine step that loads one week's meal plan details for the view model
 * and publishes them as recipe list items. The label records where to resume: 0 shows loading and
 * starts the repository fetch on its dispatcher, 1 converts the fetched recipes, and 2 receives
 * the finished list. On success a result reducer is pushed into the view model's state. Any
 * failure caught inside the try goes to the dispatchers' handler and is followed by an error
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
class FetchMealPlanDetailsContinuation(val viewModel: MealPlanWeekViewModel, val weekStart: Long, completion: Continuation<Any?>?) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invoke(scope: Any?, p1: Any?): Any? {
        // Builds a fresh instance bound to the given completion and starts it with a Unit result;
        // create ignores the scope argument.
        return (create(p1 as Continuation<*>, scope) as FetchMealPlanDetailsContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Unit> {
        return FetchMealPlanDetailsContinuation(viewModel, weekStart, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var value = result.raw
        if (label != 0 && label != 1 && label != 2) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (label == 0) {
            // A failure passed in at the very start is rethrown here, outside the try, so it never
            // reaches the error state.
            ResultKt.throwOnFailure(value)
            viewModel.updateState(LoadingReducer(2))
        }
        // Step 1 loads the plan details, step 2 turns its recipes into list items
        val outcome: Any? = try {
            if (label == 0) {
                val mealPlanRepository = viewModel.mealPlanRepository
                label = 1
                value = Coroutines.withContext(mealPlanRepository.dispatcher, LoadMealPlanDetailsBlock(mealPlanRepository, weekStart, null), this)
                if (value === suspended) {
                    return suspended
                }
            } else {
                ResultKt.throwOnFailure(value)
            }
            if (label == 1) {
                val recipes = (value as MealPlanDetails).recipes
                // A plan with no recipes is converted as an empty map.
                val recipeMap = recipes ?: emptyMap()
                label = 2
                value = viewModel.goalRepository.toRecipeItems(this, recipeMap)
                if (value === suspended) {
                    return suspended
                }
            }
            value as List<*>
        } catch (e: Throwable) {
            ResultKt.createFailure(e)
        }
        if (outcome !is ResultValue.Failure) {
            viewModel.updateState(ResultReducer(1, outcome as List<*>))
        }
        val error = ResultValue.exceptionOrNull(outcome)
        if (error != null) {
            viewModel.dispatchers.handle(error)
            viewModel.updateState(ErrorStateReducer())
        }
        return Unit
    }
}
