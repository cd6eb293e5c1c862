/*
 * Function reference that runs one of three actions chosen by caseId, casting both its argument
 * and its receiver to the types that case expects. Case 0 sends navigation to a categorized recipe
 * list and tracks an event with the category name. Case 1 replaces the date-time inside a
 * measurement edit view model's UI state. Any other id sends navigation to a recipe and logs the
 * tap with the recipe id and category. An argument or receiver of the wrong type makes its cast
 * throw.
 */
package unnamed

import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlin.jvm.internal.FunctionReferenceImpl

class RecipeActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        when (caseId) {
            0 -> {
                val cat = argument as MealCategory
                val viewModel = this.receiver as RecipesViewModel
                viewModel.navigationEvents.trySend(RecipeNavigationEvent.NavigateToCategorizedRecipeList(cat))
                val ke = viewModel.analytics.holder
                ke.trackEvent("View All Recipes", mapOf("category" to cat.category))
                return Unit
            }
            1 -> {
                val dt = argument as LocalDateTime
                val viewModel = this.receiver as MeasurementEditViewModel3
                val state = viewModel.uiState
                val current = viewModel.uiState.value
                val dateTime = viewModel.uiState.value.data
                // Attaches the zone from dateTimeProvider to the picked local time; both copy
                // calls keep every other field of the state unchanged.
                val zdt = ZonedDateTime.of(dt, viewModel.dateTimeProvider.zoneId())
                state.value = current.copy(data = dateTime.copy(dateTime = zdt))
                return Unit
            }
            else -> {
                val recipe = argument as Recipe
                val viewModel = this.receiver as CompassFeedbackViewModel
                viewModel.navigationEvents.trySend(NavigateToRecipe(recipe))
                val category = ScreenRenderer.toMealCategory(viewModel.screenArgs.mealType).category
                viewModel.analytics.tracker.logWithDefaults(
                    "Tap recipe in compass feedback",
                    mapOf(
                        Pair("id", recipe.id),
                        Pair("category", category)
                    )
                )
                return Unit
            }
        }
    }
}
