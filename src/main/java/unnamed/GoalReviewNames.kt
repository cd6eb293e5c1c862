/*
 * Turns an item of the measurements menu into the icon and title resources the add-measurement
 * sheet shows, and holds small helpers that sheet draws with: colours, navigation-bar padding,
 * label line breaking and a clickable icon row. The icon depends only on the item's series,
 * through MeasurementIconMapper. The title checks the item's destination before its series.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListFragment

// Names the add-measurement sheet (GoalReviewSheet) is written with.

@get:DrawableRes
val MenuItem.iconRes: Int
    get() = MeasurementIconMapper.iconFor(series)

/**
 * The destination check comes first: an item leading to MeasurementsListFragment gets the "more"
 * label whatever its series, so an item with series WEIGHT and that destination shows
 * edit_measurements_menu_more. A series not listed falls to measurement_menu_other.
 */
@get:StringRes
val MenuItem.titleRes: Int
    get() = if (destination == MeasurementsListFragment::class.java) R.string.edit_measurements_menu_more else when (series) {
        MeasurementSeries.MEAL_LOG -> R.string.measurement_menu_meal_log
        MeasurementSeries.WEIGHT -> R.string.weight_main_screen_title
        // Duration, distance and energy share the activity title, while steps get their own label.
        MeasurementSeries.DURATION, MeasurementSeries.DISTANCE, MeasurementSeries.ENERGY -> R.string.activity_main_screen_title
        MeasurementSeries.STEPS -> R.string.activity_main_screen_steps_label
        MeasurementSeries.FLUIDS -> R.string.measurement_menu_fluids
        MeasurementSeries.MOOD -> R.string.measurement_menu_mood
        MeasurementSeries.BLOOD_PRESSURE -> R.string.blood_pressure
        // Both blood-sugar units, mass and substance-amount concentration, map to the one menu
        // title.
        MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION,
        MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION -> R.string.measurement_menu_blood_sugar
        MeasurementSeries.INSULIN -> R.string.measurement_menu_insulin
        MeasurementSeries.WAIST_CIRCUMFERENCE -> R.string.measurement_menu_waist
        MeasurementSeries.SYMPTOMS -> R.string.measurement_menu_symptoms
        MeasurementSeries.BOWEL_MOVEMENT -> R.string.bowel_movement
        MeasurementSeries.SAXENDA -> R.string.measurement_menu_saxenda
        MeasurementSeries.WEGOVY -> R.string.measurement_menu_wegovy
        else -> R.string.measurement_menu_other
    }

/** The app's colours as the sheets read them. */
@Composable
fun appColorScheme(): AppColors = LocalAppColors.current

/** A sheet's content keeps clear of the navigation bar. */
fun Modifier.sheetInsetsPadding(): Modifier = navigationBarsPadding()

/**
 * Keeping the break style in one object gives every label of the grid the same value.
 */
object ItemLabelDefaults {
    /** Labels of the sheet's grid break like headings: balanced lines, whole words. */
    val lineBreak: LineBreak = LineBreak.Heading
}

/** A row with an icon, a title and a subtitle that runs [onClick]. */
@Composable
fun EditGoalButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes subtitle: Int,
    onClick: () -> Unit,
) {
    // The caller's modifier comes before fillMaxWidth and clickable, so padding passed in sits
    // outside the clickable area.
    Row(modifier = modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // With no content description the icon is skipped by accessibility services; the title and
        // subtitle carry the meaning.
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(32.dp))
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            Text(text = stringResource(title), color = LocalAppColors.current.textColor)
            Text(text = stringResource(subtitle), color = LocalAppColors.current.labelText)
        }
    }
}
