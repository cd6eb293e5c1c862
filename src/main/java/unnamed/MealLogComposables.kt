/*
 * Renders meal logs as a vertical timeline. MealLogList draws a title and then one clickable
 * MealLogRow per log. Each row stacks a time label with a dot, the meal content with an optional
 * image, description and nutrition, and a separator line. A 2dp vertical divider runs through the
 * left column of all three parts, so consecutive rows join into one line. The first and last
 * flags, derived from the list index, hide the segment above the first dot and the separator after
 * the last row.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import unnamed.AsyncImage
import com.garvavia.diga.R

/**
 * The Row's IntrinsicSize.Min height lets the left divider's fillMaxHeight stretch only as tall as
 * the image, text and nutrition content need.
 */
@Composable
private fun MealLogItem(
    imageUrl: String?,
    description: String?,
    nutrition: MealLogNutrition
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        // The 16dp start padding, 8dp width and 12dp end padding match the 8dp dot column in
        // DayTimeLabel and SectionDivider, so the 2dp line stays aligned through every part of a
        // row.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(start = 16.dp, end = 12.dp)
                .width(8.dp)
        ) {
            Divider(
                modifier = Modifier
                    .width(2.dp)
                    .fillMaxHeight(),
                color = LocalAppColors.current.divider
            )
        }

        // weight(1f) gives the content all the width left between the timeline column and the
        // chevron.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.padding(top = 16.dp, bottom = 12.dp)
            ) {
                // A null imageUrl leaves the image out entirely. While the image loads, the
                // divider color fills the 64dp square, which is then cropped with rounded corners.
                imageUrl?.let { url ->
                    AsyncImage(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .width(64.dp)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .testTag("meal_log_image"),
                        model = url,
                        contentDescription = null,
                        placeholder = ColorPainter(LocalAppColors.current.divider),
                        contentScale = ContentScale.Crop
                    )
                }
                // A null description skips the Text. Longer text is cut at two lines with an
                // ellipsis.
                description?.let { description ->
                    Text(
                        modifier = Modifier.testTag("description"),
                        text = description,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.descriptionStyle()
                    )
                }
            }
            MealLogNutritionContent(nutrition, false)
        }

        // Chevron
        Image(
            painter = painterResource(R.drawable.icon_chevron_right),
            contentDescription = "Arrow right",
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

/**
 * Draws the dot between two connector segments. Each segment takes weight(1f) of the row's
 * intrinsic height, so the dot sits centered against the label text, with 2dp gaps on either side
 * of it.
 */
@Composable
private fun DayTimeLabel(
    dayTime: String,
    visible: Boolean,
) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(start = 16.dp, end = 12.dp)
        ) {
            // When visible is true (MealLogRow passes isFirst) the upper segment has alpha 0. It
            // keeps its space but hides the line above the first dot.
            Divider(
                modifier = Modifier
                    .alpha(if (visible) 0f else 1f)
                    .width(2.dp)
                    .weight(1f)
                    .padding(bottom = 2.dp),
                color = LocalAppColors.current.divider
            )
            Canvas(
                modifier = Modifier
                    .size(8.dp)
                    .background(LocalAppColors.current.timelineDot, CircleShape)
            ) {}
            Divider(
                modifier = Modifier
                    .width(2.dp)
                    .weight(1f)
                    .padding(top = 2.dp),
                color = LocalAppColors.current.divider
            )
        }
        Text(
            modifier = Modifier.testTag("day_time_label"),
            text = dayTime,
            color = LocalAppColors.current.labelText,
            style = MaterialTheme.typography.labelStyle()
        )
    }
}

/**
 * Draws nothing when visible is true, which MealLogRow passes for the last log, so no line or
 * separator follows the final entry. Otherwise the timeline segment continues beside a 1dp
 * horizontal line with 16dp above and below it.
 */
@Composable
private fun SectionDivider(visible: Boolean) {
    if (visible) return

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(start = 16.dp, end = 12.dp)
                .width(8.dp)
        ) {
            Divider(
                modifier = Modifier
                    .width(2.dp)
                    .fillMaxHeight(),
                color = LocalAppColors.current.divider
            )
        }
        HorizontalLine(
            Modifier
                .padding(vertical = 16.dp)
                .height(1.dp),
            LocalAppColors.current.divider
        )
    }
}

/**
 * Wraps label, item and separator in one Column, so a tap anywhere in the row calls onClick.
 */
@Composable
private fun MealLogRow(
    dayTime: String,
    imageUrl: String?,
    description: String?,
    nutrition: MealLogNutrition,
    isFirst: Boolean,
    isLast: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth()
    ) {
        DayTimeLabel(dayTime, isFirst)
        MealLogItem(imageUrl, description, nutrition)
        SectionDivider(isLast)
    }
}

@Composable
fun MealLogList(
    mealLogs: List<MealLog2>,
    onMealLogPressed: (MealLog2) -> Unit
) {
    // An empty list draws nothing, not even the title or the bottom spacer.
    if (mealLogs.isEmpty()) return

    Text(
        modifier = Modifier
            .testTag("meal_logs_title")
            .padding(start = 36.dp, top = 24.dp, end = 0.dp, bottom = 16.dp),
        text = stringResource(R.string.diet_trends_logs_list_7_days_title),
        style = MaterialTheme.typography.titleStyle()
    )
    // With three logs, isFirst is true only at index 0 and isLast only at index 2. A single log is
    // both first and last, so its upper connector is hidden and its separator is skipped.
    mealLogs.forEachIndexed { index, mealLog ->
        val isFirst = index == 0
        val isLast = index == mealLogs.lastIndex

        MealLogRow(
            dayTime = mealLog.dayTime,
            imageUrl = mealLog.imageUrl,
            description = mealLog.description,
            nutrition = mealLog.mealLogNutrition,
            isFirst = isFirst,
            isLast = isLast,
            onClick = { onMealLogPressed(mealLog) }
        )
    }

    // Leaves 32dp of space below the last row.
    Spacer(modifier = Modifier.height(32.dp))
}
