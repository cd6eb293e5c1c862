/*
 * Supplies date picker defaults: an elevation, a year range, a color set built from theme tokens,
 * and composables for the header and title text. datePickerColors builds the full token-based
 * palette once and stores it on the current color scheme. Each call then returns a copy in which
 * only the colors the caller specifies replace the defaults. DatePickerHeader and DatePickerTitle
 * pick their strings by displayMode: 0 selects picker wording and 1 selects input wording. Any
 * other mode gives empty text or no title.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.garvavia.diga.R

object DatePickerDefaults {

    val elevation = ElevationTokens.Level0

    // Cached defaults are built once per color scheme; unspecified arguments fall back to them.
    @Composable
    fun datePickerColors(
        containerColor: Color,
        headlineContentColor: Color = Color.Unspecified,
        selectedYearContentColor: Color = Color.Unspecified,
        selectedYearContainerColor: Color = Color.Unspecified,
        selectedDayContentColor: Color = Color.Unspecified,
        selectedDayContainerColor: Color = Color.Unspecified,
        todayContentColor: Color = Color.Unspecified,
        todayDateBorderColor: Color = Color.Unspecified
    ): DatePickerColors {
        // The cache is stored on this scheme object, so switching to a scheme that has no cached
        // set builds a fresh one.
        val colors = LocalColors.current

        var defaults = colors.cachedDatePickerColors
        if (defaults == null) {
            // Disabled variants reuse their enabled token color at 38% alpha. The arguments are
            // positional and must follow DatePickerColors' constructor order.
            defaults = DatePickerColors(
                colors.fromToken(DatePickerModalTokens.ContainerColor),
                colors.fromToken(DatePickerModalTokens.HeaderSupportingTextColor),
                colors.fromToken(DatePickerModalTokens.HeaderHeadlineColor),
                colors.fromToken(DatePickerModalTokens.WeekdaysLabelTextColor),
                colors.fromToken(DatePickerModalTokens.RangeSelectionMonthSubheadColor),
                colors.onSurfaceVariant,
                colors.fromToken(DatePickerModalTokens.SelectionYearUnselectedLabelTextColor),
                colors.fromToken(DatePickerModalTokens.SelectionYearUnselectedLabelTextColor).copy(alpha = 0.38f),
                colors.fromToken(DatePickerModalTokens.DateTodayLabelTextColor),
                colors.fromToken(DatePickerModalTokens.SelectionYearSelectedLabelTextColor),
                colors.fromToken(DatePickerModalTokens.SelectionYearSelectedLabelTextColor).copy(alpha = 0.38f),
                colors.fromToken(DatePickerModalTokens.SelectionYearSelectedContainerColor),
                colors.fromToken(DatePickerModalTokens.SelectionYearSelectedContainerColor).copy(alpha = 0.38f),
                colors.fromToken(DatePickerModalTokens.DateUnselectedLabelTextColor),
                colors.fromToken(DatePickerModalTokens.DateUnselectedLabelTextColor).copy(alpha = 0.38f),
                colors.fromToken(DatePickerModalTokens.DateSelectedLabelTextColor),
                colors.fromToken(DatePickerModalTokens.DateSelectedLabelTextColor).copy(alpha = 0.38f),
                colors.fromToken(DatePickerModalTokens.DateSelectedContainerColor),
                colors.fromToken(DatePickerModalTokens.DateSelectedContainerColor).copy(alpha = 0.38f),
                colors.fromToken(DatePickerModalTokens.DateTodayLabelTextColor),
                colors.fromToken(DatePickerModalTokens.DateTodayContainerOutlineColor),
                colors.fromToken(DatePickerModalTokens.RangeSelectionActiveIndicatorContainerColor),
                colors.fromToken(DatePickerModalTokens.SelectionDateInRangeLabelTextColor),
                colors.fromToken(DividerTokens.Color),
                OutlinedTextFieldDefaults.defaultColors(colors)
            )
            // Saved so that later calls with the same scheme skip all the token lookups.
            colors.cachedDatePickerColors = defaults
        }

        // Only the eight parameters can override a slot, and each goes through takeOrElse, so
        // Color.Unspecified keeps the cached default. For example, passing Color.Red only for
        // todayContentColor changes the today label while every other slot, including the disabled
        // ones, stays at its default.
        return DatePickerColors(
            containerColor.takeOrElse { defaults.containerColor },
            defaults.titleContentColor,
            headlineContentColor.takeOrElse { defaults.headlineContentColor },
            defaults.weekdayContentColor,
            defaults.subheadContentColor,
            defaults.navigationContentColor,
            defaults.yearContentColor,
            defaults.disabledYearContentColor,
            defaults.currentYearContentColor,
            selectedYearContentColor.takeOrElse { defaults.selectedYearContentColor },
            defaults.disabledSelectedYearContentColor,
            selectedYearContainerColor.takeOrElse { defaults.selectedYearContainerColor },
            defaults.disabledSelectedYearContainerColor,
            defaults.dayContentColor,
            defaults.disabledDayContentColor,
            selectedDayContentColor.takeOrElse { defaults.selectedDayContentColor },
            defaults.disabledSelectedDayContentColor,
            selectedDayContainerColor.takeOrElse { defaults.selectedDayContainerColor },
            defaults.disabledSelectedDayContainerColor,
            todayContentColor.takeOrElse { defaults.todayContentColor },
            todayDateBorderColor.takeOrElse { defaults.todayDateBorderColor },
            defaults.dayInSelectionRangeContainerColor,
            defaults.dayInSelectionRangeContentColor,
            defaults.dividerColor,
            defaults.dateTextFieldColors
        )
    }

    /**
     * IntRange is inclusive at both ends, so this covers 201 years.
     */
    val yearRange = IntRange(1900, 2100)

    @Composable
    fun DatePickerHeader(selectedDateMillis: Long?,
                                 displayMode: Int,
                                 dateFormatter: DateFormatter2,
                                 modifier: Modifier) {
        val currentLocale = CurrentLocale.current

        // When this is null, the visible headline falls back to a placeholder chosen by mode
        // below.
        val formattedDate: String? =
            dateFormatter
                .formatDate(selectedDateMillis, currentLocale, forContentDescription = false)

        // The spoken description uses the formatter's accessibility form of the date. Without one,
        // it says that nothing is selected (mode 0) or nothing is entered (mode 1), and for other
        // modes it is empty.
        val contentDescription =
                dateFormatter
                    .formatDate(selectedDateMillis, currentLocale, forContentDescription = true)
                    ?: when (displayMode) {
                        0 ->
                            getString(R.string.m3c_date_picker_no_selection_description)

                        1 ->
                            getString(R.string.m3c_date_input_no_input_description)

                        else -> ""
                    }

        val text = formattedDate ?: when (displayMode) {
            0 ->
                getString(R.string.m3c_date_picker_headline)

            1 ->
                getString(R.string.m3c_date_input_headline)

            else -> ""
        }

        // This format wraps the description. For an unknown mode it is empty, so the resulting
        // description is empty too.
        val headlineDescriptionFormat = when (displayMode) {
            0 ->
                getString(R.string.m3c_date_picker_headline_description)

            1 ->
                getString(R.string.m3c_date_input_headline_description)

            else -> ""
        }

        val headlineDescription = String.format(headlineDescriptionFormat, contentDescription)

        Text(
            text = text,
            modifier = modifier
                .semantics {
                    // Sets the text that accessibility services announce for this headline.
                    this.contentDescription = headlineDescription
                },
            maxLines = 1
        )
    }

    @Composable
    fun DatePickerTitle(displayMode: Int, modifier: Modifier) {
        // Modes other than 0 and 1 emit nothing, so no title appears.
        when (displayMode) {
            0 -> Text(
                text = getString(R.string.m3c_date_picker_title),
                modifier = modifier
            )

            1 -> Text(
                text = getString(R.string.m3c_date_input_title),
                modifier = modifier
            )
        }
    }

    /**
     * Implements SelectableDates without overriding anything.
     */
    class DefaultSelectableDates : SelectableDates
}
