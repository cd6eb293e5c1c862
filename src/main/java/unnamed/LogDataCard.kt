/*
 * Draws a meal log entry as a column: an optional photo, an optional description, its nutrition
 * label, then its tags row, with 16 dp gaps between them.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import unnamed.AsyncImage
import com.garvavia.diga.R

@Composable
fun renderLogData(
    logData: HealthLog.MealLog,
) {
    Column(
        modifier = Modifier,
    ) {
        logData.imageUrl?.let {
            // Shown only when there is an image URL; it is cropped to fill the width with rounded
            // corners, shows a placeholder colour while loading and a fallback drawable on error.
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = androidx.compose.foundation.layout.b.a(
                    Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                )
                    .clip(RoundedCornerShape(8.dp))
                    .testTag("mealLogImage"),
                placeholder = ColorPainter(LocalAppColors.current.imagePlaceholder),
                error = painterResource(id = R.drawable.chat_placeholder),
                contentScale = ContentScale.Crop,
            )
        }
        // Skipped when the description is null, so its top padding is not added either.
        logData.description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 16.dp),
                color = LocalAppColors.current.descriptionText,
                style = LocalTypography.current.bodyMedium
            )
        }
        // Always present, so the nutrition label sits 16 dp below whatever comes before it.
        Spacer(modifier = Modifier.height(16.dp))
        NutritionLabel(
            nutrition = logData.mealLogNutrition,
        )
        // With no tags the gap collapses: an empty tagList adds 0 dp below the nutrition label
        // instead of 16 dp.
        Spacer(modifier = Modifier.height(if (logData.tagList.isEmpty()) 0.dp else 16.dp))
        renderTagsRow(logData.tagList)
    }
}
