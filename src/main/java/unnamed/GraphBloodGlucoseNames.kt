package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.github.mikephil.charting.formatter.ValueFormatter
import dagger.hilt.android.internal.managers.ViewComponentManager

// The names GraphBloodGlucoseView calls its base, its series and its chart helpers by.

/** A graph view injected by its activity's view component ([component]) once, [injected] telling it has been. */
abstract class BaseGraphView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    var injected = false
    private val componentManager by lazy { ViewComponentManager(this, false) }

    fun component(): Any = componentManager.generatedComponent()
}

/** The readings of one blood sugar series in its [unit], and the readings its limits are read from. */
data class GlucoseSeries(
    val unit: UnitOfMeasure,
    val entries: List<BloodGlucose>,
    val rangeEntries: List<BloodGlucose>,
)

typealias SubstanceAmountUnit = SubstanceAmountConcentrationUnit

typealias RangeType = LabelRange

typealias TagType = Tag

/** The limits a blood sugar reading is held against, by unit (LabelRanges keys them by label). */
enum class LabelRange {
    MINIMUM_MASS_CONCENTRATION,
    MINIMUM_SUBSTANCE_AMOUNT_CONCENTRATION,
    MAXIMUM_BEFORE_MEAL_MASS_CONCENTRATION,
    MAXIMUM_BEFORE_MEAL_SUBSTANCE_AMOUNT_CONCENTRATION,
    MAXIMUM_AFTER_MEAL_MASS_CONCENTRATION,
    MAXIMUM_AFTER_MEAL_SUBSTANCE_AMOUNT_CONCENTRATION,
    EMPTY,
}

/** The x axis' labels of a chart over [labels] (epoch millis, one per index): each one's time of day. */
class DateAxisFormatter(private val labels: List<Long>, private val dateTimeHelper: DateTimeHelperContract) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        labels.getOrNull(value.toInt())?.let { dateTimeHelper.formatTime(dateTimeHelper.toZonedDateTime(it)) } ?: ""
}
