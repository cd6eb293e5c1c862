/*
 * Lays out a scrollable info screen: a header image, then two titled text sections, the second
 * followed by three sample compass levels (low, good and high). All text comes from string
 * resources and titles use the title style from LocalTypography.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

object NutritionInfoContent {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // The padding is applied before verticalScroll, so the scaffold insets stay fixed around
        // the scrolling area rather than scrolling away with the content.
        Column(
            modifier = Modifier
                .screenContainer()
                .padding(paddingValues)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            // The image keeps its full width at a fixed 140dp height; ContentScale.Fit scales the
            // drawable to fit inside that box without cropping.
            Image(
                painter = painterResource(id = R.drawable.nutrition_compass_info),
                contentDescription = "Nutrition Compass Info Image",
                modifier = Modifier.fillMaxWidth().height(140.dp),
                contentScale = ContentScale.Fit,
            )
            // Only the text sections get side and vertical padding; the image above stays edge to
            // edge.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            ) {
                Text(
                    text = stringResource(R.string.meal_logging_dashboard_info_section_1_title),
                    style = LocalTypography.current.title,
                )
                // The 8dp spacers pair each title with its description, while the larger 40dp
                // spacer below separates the two sections.
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.meal_logging_dashboard_info_section_1_description),
                )
                Spacer(Modifier.height(40.dp))
                Text(
                    text = stringResource(R.string.meal_logging_dashboard_info_section_2_title),
                    style = LocalTypography.current.title,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.meal_logging_dashboard_info_section_2_description),
                )
                Spacer(Modifier.height(24.dp))
                // spacedBy puts 12dp between the level rows only, with no gap before the first or
                // after the last.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Each level is shown with a fixed sample value and its own description
                    // string, rising from 30 to 90 to 150.
                    CompassLevelContent(
                        level = CompassLevel.LowState(30f),
                        levelDescResId = R.string.meal_logging_dashboard_info_section_2_level_low,
                    )
                    CompassLevelContent(
                        level = CompassLevel.GoodState(90f),
                        levelDescResId = R.string.meal_logging_dashboard_info_section_2_level_ok,
                    )
                    CompassLevelContent(
                        level = CompassLevel.HighState(150f),
                        levelDescResId = R.string.meal_logging_dashboard_info_section_2_level_high,
                    )
                }
            }
        }
    }
}
