/*
 * Composable that shows the given streak data in a WeekStreakRow.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ScreenContentLambda8(streakData: StreakData) {
    WeekStreakRow(streakDate = streakData)
}
