/*
 * Shows the sheet that matches the current prompt state. The like/dislike sheet comes first, then
 * the app-rating sheet after a like or the feedback sheet after a dislike.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun RatePromptContent(
    state: StateValue<RateStateMapping>,
    ratePromptCallbacks: AlertDialogData,
    actions: RateAppViewModel,
    onDismiss: () -> Unit
) {
    when (state.value.promptState) {
        RatePromptState.RateApp -> {
            // Callbacks are remembered per actions instance, so BottomSheetContent gets the same
            // lambdas across recompositions instead of new ones each time.
            val onAppLike = remember(actions) { actions::onAppLike }
            val onAppDislike = remember(actions) { actions::onAppDislike }
            // Dismissing here first records it on the view model and then tells the caller; the
            // other two sheets get onDismiss directly.
            val onAppRatingDismissed = remember(actions, onDismiss) {
                {
                    actions.onAppRatingDismissed()
                    onDismiss.invoke()
                }
            }
            BottomSheetContent(
                ratePromptCallbacks = ratePromptCallbacks,
                onLike = onAppLike,
                onDislike = onAppDislike,
                onDismiss = onAppRatingDismissed,
            )
        }

        RatePromptState.Liked -> AppRatingPromptSheet(
            actions = actions,
            onDismiss = onDismiss
        )

        RatePromptState.NotLiked -> FeedbackPromptSheet(
            actions = actions,
            onDismiss = onDismiss
        )
    }
}
