/*
 * Flow collector whose caseIndex decides both how the emitted value is read and what target is. 0
 * copies a ScreenState into a view model's screenState, 1 updates the settings state after a
 * successful resource, 2 turns feedback events into back or recipe navigation, and any other index
 * refreshes a user image view model on ImageChangedEvent. Every branch returns Unit; an event a
 * branch does not handle throws NoWhenBranchMatchedException, and a value or target of the wrong
 * type throws ClassCastException.
 */
package unnamed

import com.garvavia.ui.nutritionCompassUi.NutritionCompassFeedbackFragment
import com.garvavia.ui.userImage.UserImageFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class FeedbackCollector(
    @JvmField val caseIndex: Int,
    @JvmField val target: Any?,
) : FlowCollector<Any?> {
    override fun emit(value: Any?, continuation: Continuation): Any? = when (caseIndex) {
        0 -> {
            val state = value as ScreenState
            val vm = target as ScreenStateViewModel
            vm.screenState.value = state
            Unit
        }
        1 -> {
            // Only a SuccessStatus triggers the update; the current state is copied with one flag
            // argument set to true and written back to the same flow.
            if ((value as ResourceState<*>).status is SuccessStatus) {
                val vm: StateSource = (target as StateHostFragment).viewModelLazy.value as SettingsViewModel
                val stateFlow = vm.state()
                val updated = ResourceState.copyWith(
                    (vm.state() as ValueFlowImpl).value as ResourceState<*>,
                    SettingsState.copyWith(
                        ((vm.state() as ValueFlowImpl).value as ResourceState<*>).data as SettingsState,
                        null, 0, null, true, false, false, false, false, false, 1967,
                    ),
                    null,
                    2,
                )
                (stateFlow as ValueFlowImpl).value = updated
            }
            Unit
        }
        2 -> {
            val jx = value as FeedbackEvent
            val b = target as NutritionCompassFeedbackFragment
            if (jx == NavigateBackEvent) {
                (b.navigator.controller as NavigationHost).popBackStack()
            } else {
                if (jx !is OpenRecipeEvent) {
                    throw NoWhenBranchMatchedException()
                }
                val navigator = b.navigator
                val recipe = jx.recipe
                val contentType = ContentType.RECIPE.getStringValue()
                // The recipe's title, web URL and content id go into RecipeDirections together
                // with the RECIPE content type string.
                val directions = RecipeDirections(recipe.title, recipe.webViewUrl, recipe.contentId, contentType)
                (navigator.controller as NavigationHost).navigate(directions)
            }
            Unit
        }
        else -> {
            if ((value as UserImageEvent) !is ImageChangedEvent) {
                throw NoWhenBranchMatchedException()
            }
            (target as UserImageFragment).viewModel.refresh()
            Unit
        }
    }
}
