/*
 * Groups four dependencies into one holder, each exposed as a read-only property.
 */
package unnamed

class UserDataContainer(
    val repository: DailyMealLoggingFeedbackRepository,
    val settings: AnswerListener,
    val cache: FeedbackStateResolver,
    val userDataStorage: PreferencesRepository,
)
