/*
 * Composable callable showing an IconTextButton labelled with the daily_feedback_empty_cta string,
 * tagged for UI tests, which runs the stored lambda on click.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garvavia.diga.R

class LogMealButtonContent(val content: () -> Unit) {
    @Composable
    operator fun invoke() {
        IconTextButton(
            modifier = Modifier.testTag("id_nutrition_insights_log_meal_button"),
            text = stringResource(R.string.daily_feedback_empty_cta),
            onClick = content
        )
    }
}
