/*
 * Dispatches one no-argument function reference to a view-model action picked by `id`, casting the
 * bound receiver to the view model that branch expects. Each branch runs its action and returns
 * Unit. If the receiver has the wrong type for the id, the cast throws ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.MutableStateFlow

// Bound reference to one of several view-model actions; `id` selects which one runs.
class ActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val id: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any> {
    /**
     * Ids 0 to 4 each have their own branch, and every other id falls to the else branch. For
     * example, id 9 casts the receiver to WeightLogSuccessViewModel and refreshes it.
     */
    override fun invoke(): Any {
        when (id) {
            0 -> {
                val viewModel = receiver as RateAppViewModel
                val appRatingStore: AppRatingStore = viewModel.appRatingStore
                (appRatingStore.analytics as AnalyticsTracker).logEvent(
                    "App feedback pop up reaction", mapOf("user_likes_app" to false)
                )
                // The whole state value is replaced by a copy, so collectors see a new emission
                // with only dialogState changed and every other field kept.
                val mutableStateFlow: MutableStateFlow<StateValue<RatingDialogState>> = viewModel.state
                mutableStateFlow.value = viewModel.state.value.copy(
                    data = viewModel.state.value.data.copy(dialogState = RatingDialogStep.NotLiked)
                )
                return Unit
            }

            1 -> {
                (receiver as DiscoverViewModel).onMealPlansClick()
                return Unit
            }

            2 -> {
                (receiver as WeightEntryViewModel).onSaveClicked()
                return Unit
            }

            3 -> {
                val viewModel = receiver as TermsConsentViewModel
                val url: String? = viewModel.buildTermsUrl("#health_data_processing_policy")
                // If buildTermsUrl gives null, no navigation event is posted and the click has no
                // effect.
                if (url != null) {
                    viewModel.events.post(
                        TermsConsentNavigation.NavigateToBrowser(
                            url
                        )
                    )
                }
                return Unit
            }

            4 -> {
                val viewModel = receiver as RecipesOverviewViewModel
                // Posts the current filteredCategories, so the filter screen opens with the
                // categories already chosen.
                viewModel.uiState.post(
                    RecipesNavigation.NavigateToFilterRecipeScreen(
                        viewModel.filteredCategories
                    )
                )
                return Unit
            }

            else -> {
                (receiver as WeightLogSuccessViewModel).refreshState()
                return Unit
            }
        }
    }
}
