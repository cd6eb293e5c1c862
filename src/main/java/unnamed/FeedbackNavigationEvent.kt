/*
 * Sealed set of navigation targets emitted by feedback screens.
 */
package unnamed

sealed class FeedbackNavigationEvent {

    data object NavigateToWriteFeedbackSettings : FeedbackNavigationEvent()

    data object NavigateToPlayStoreReviewFlow : FeedbackNavigationEvent()
}
