/*
 * Turns completed goal cards into display rows, one per card in input order. Each row's subtitle
 * holds the whole number of weeks from the card's start date to its validTo date. Its percentage
 * falls back to 0 when progress is missing. Only the first row can carry the shake-to-review hint,
 * read from the preference store. After every row is built, the repository is told to set that
 * first-item flag to false.
 */
package unnamed

import android.content.Context
import com.garvavia.diga.R
import java.time.temporal.ChronoUnit

class AchievementMapper(
    val context: Context,
    val userDataStorage: PreferencesRepository,
) {
    suspend fun buildAchievementItems(achievements: List<GoalCard>): List<CompletedState> {
        // A single card with a null validTo throws IllegalArgumentException, so the whole list
        // fails, not just that row.
        val achievementItems = achievements.mapIndexed { index, achievement ->
            val validTo =
                achievement.validTo ?: throw IllegalArgumentException("validTo should not be null in a completed goal")

            // WEEKS.between counts only whole weeks and truncates, so dates 20 days apart give 2;
            // a validTo before startDate gives a negative count.
            val weeks: Int = ChronoUnit.WEEKS.between(achievement.startDate, validTo).toInt()

            val goal = achievement.goal
            val percentage = achievement.progress?.achievementPercentage ?: 0

            val subtitle = context.getString(R.string.goal_setting_home_achievement, weeks)
            val firstItem = index == 0

            // Only index 0 reads the preference, with false as the fallback; the cast throws
            // ClassCastException if preferences is another type.
            val showShakeToReviewText = firstItem && (userDataStorage.preferences as PreferenceStore).getBoolean(
                PreferenceKey.SHAKE_GOALS_TO_REVIEW_FIRST_ITEM.key, false
            )

            val userGoalId = achievement.scheduledGoalId

            CompletedState(
                iconSrc = goal.iconUrl,
                title = goal.title,
                subtitle = subtitle,
                goalId = goal.id,
                userGoalId = userGoalId,
                percentage = percentage,
                showWaveToReviewText = showShakeToReviewText
            )
        }
        // This also runs for an empty list, so the flag is cleared even when no row was built.
        userDataStorage.setShakeGoalsReviewFirstItem(false)
        return achievementItems
    }

}
