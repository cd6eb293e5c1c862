/*
 * Holds shared sizes and modifiers, plus two composables that draw a daily log card. The themed
 * variant calls DailyLogCard with a fixed rectangle shape, which passes colours and stroke to
 * MealRewardContent and places DailyLogCardBody inside it.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Dimens {
    /**
     * A plain Float, not a Dp value.
     */
    val ItemHeight = 56.0f

    init {
        // Runs once when the object is first accessed; the returned value is not kept.
        TimeoutUtils.createPadding(0, 0f, 0f, 14)
    }

    val titlePadding =
        Modifier
            .width(12.dp)

    val contentPadding = Modifier.fillMaxWidth().width(68.dp)

    /**
     * Outer drawing (shape, colours, stroke) is handled by MealRewardContent; padding, border
     * state and the caller's content go to the inner body.
     */
    @Composable
    fun DailyLogCard(
        startColor: Long,
        endColor: Long,
        strokeWidth: Float,
        borderStroke: ContentState,
        shape: SeriesFactory,
        paddingValues: Insets3,
        modifier: Modifier,
        content: @Composable () -> Unit,
    ) {
        MealRewardContent(
            modifier = modifier,
            shape = shape,
            startColor = startColor,
            endColor = endColor,
            strokeWidth = strokeWidth,
        ) {
            DailyLogCardBody(paddingValues, borderStroke, content)
        }
    }

    @Composable
    fun DailyLogCardWithTheme(
        paddingValues: Insets3,
        modifier: Modifier,
        startColor: Long,
        endColor: Long,
        strokeWidth: Float,
        borderStroke: ContentState,
        content: @Composable () -> Unit,
    ) {
        // Read only for its recomposition dependency; the value is not used here.
        LocalCardTheme.current
        // Shape is always Shapes.rectangleShape here, whatever the theme holds.
        DailyLogCard(
            content = content,
            modifier = modifier,
            shape = Shapes.rectangleShape,
            startColor = startColor,
            endColor = endColor,
            strokeWidth = strokeWidth,
            paddingValues = paddingValues,
            borderStroke = borderStroke,
        )
    }
}
