/*
 * Hosts the nutrition compass dietary feedback dialog in Compose and passes completed actions to
 * historicalActivity when feedback is submitted or dismissed. The composition gets a Hilt view
 * model and collects its feedback alert's issue categories, and it shows nothing while those are
 * null. Once categories arrive, the dialog is shown and a launched effect starts observeFeedback.
 * That collector reports a dismissal for each Dismissed event until the dialog leaves composition.
 */
package com.garvavia.ui.nutritionCompassUi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Inject
import unnamed.FeedbackFragmentBase
import unnamed.FeedbackSource
import unnamed.ImageAnalyticsHelper

class NutritionCompassFeedbackFragment : FeedbackFragmentBase() {

    @Inject
    lateinit var imageAnalyticsHelper: ImageAnalyticsHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            val viewModel = hiltViewModel<NutritionCompassViewModel>()
            val nutritionIssueCategories by viewModel.feedbackAlert.nutritionIssueCategories.collectAsStateWithLifecycle(initialValue = null)

            nutritionIssueCategories?.let {
                DietaryFeedbackRoot(
                    nutritionIssueCategories = it,
                    onDismiss = remember {
                        { viewModel.onDismissFeedbackAlert() }
                    },
                    onSubmit = remember {
                        { choices, comment ->
                            viewModel.onDietaryFeedbackSubmitted(choices, comment)
                            // Submission is reported directly here, while dismissal is reported
                            // through the feedback events collected by observeFeedback.
                            historicalActivity(CompleteAction.DietaryFeedbackSubmitted)
                        }
                    }
                )
                // Keyed on Unit, so collection starts once when the dialog first enters
                // composition and is not restarted on recomposition. It is cancelled when the
                // dialog leaves, for example when the categories turn back to null.
                LaunchedEffect(key1 = Unit) {
                    observeFeedback(this@NutritionCompassFeedbackFragment, viewModel.feedbackAlert)
                }
            }
        }
    }

    companion object {
        // Collects the feedback events for as long as the calling coroutine lives; never returns normally.
        @JvmStatic
        suspend fun observeFeedback(fragment: NutritionCompassFeedbackFragment, feedbackSource: FeedbackSource): Nothing {
            feedbackSource.feedbackEvents.collect {
                // Any other event type is ignored.
                if (it is FeedbackAlertEvent.Dismissed) {
                    fragment.historicalActivity(CompleteAction.FeedbackDismissed)
                }
            }
        }
    }

}
