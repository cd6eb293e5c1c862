package unnamed

import kotlinx.coroutines.withContext

/**
 * Repeats a reviewed scheduled goal. It turns on loading, builds a CreateScheduledGoal from the
 * current details, and runs the adjust-and-repeat work on the repository's dispatcher. On success
 * it navigates back and logs analytics, and failures go to onRepeatFailed.
 */
public suspend fun ReviewGoalViewModel.onRepeatClicked() {

    this.setLoading(true)

    runTask({ onRepeatFailed() }) {
        val repository = this.goalRepository
        val details = this.scheduledGoalDetails
        val goal = details.details
        // toInt() converts the target value to Int before it goes into the update.
        val target = details.target.value.toInt()

        // Active days are passed on as their toString forms.
        val daysOfWeek = details.activeDays.map { SelectableDayOfWeek -> SelectableDayOfWeek.toString() }

        val reminders = this.scheduledGoalDetails.reminders

        val goalUpdate = CreateScheduledGoal(
            goal.id,
            goal.title,
            target,
            daysOfWeek,
            reminders
        )

        val repeatInterval = details.repeatInterval
        // AdjustAndRepeatCoroutine serves as the block, and this suspends until it finishes on
        // that dispatcher.
        withContext(repository.dispatcher, AdjustAndRepeatCoroutine(repository, goalUpdate, repeatInterval, null))
        Unit
    }.onSuccess {
        this.navigationEvents.send(ReviewGoalNavigationEvent.Back)

        val reviewAnalytics = this.reviewAnalytics
        val details = this.scheduledGoalDetails
        val reviewId = this.getReviewId()
        // Analytics are built from the same details that were submitted, together with the review
        // id.
        val map = reviewAnalytics.buildReviewAnalytics(details, reviewId)
        reviewAnalytics.analytics.logEvent("Repeat goal after review", map)
    }


}
