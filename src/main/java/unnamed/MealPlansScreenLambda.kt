/*
 * Composable body that takes the scaffold's content padding and shows SupportAndFeedbackContent in
 * a scrolling column, passing through the screen type and both callbacks.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MealPlansScreenLambda(
    private val screenType: Int,
    private val onBack: () -> Unit,
    private val onOpenMealPlan: () -> Unit,
) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Modifier order matters here. The incoming padding and the 24 dp horizontal and 32 dp
        // vertical insets come before verticalScroll, so they stay fixed outside the scrolling
        // content instead of scrolling with it.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .padding(
                    horizontal =
                        24.dp,
                    vertical = 32.dp
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SupportAndFeedbackContent(screenType, onBack, onOpenMealPlan)
        }
    }
}
