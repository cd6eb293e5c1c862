package unnamed

import android.content.Context
import android.content.Intent
import android.icu.text.RelativeDateTimeFormatter
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavController
import com.garvavia.activities.MeasurementActivity
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Locale

// The names the new measurement charts screen (MeasurementChartFragment, MeasurementChartsViewModel,
// MeasurementChartScreens.kt) is written with, under the build's classes.

/** What the charts screen shows: its title, the measurements (newest first), their chart, the empty state. */
data class MeasurementChartsViewState(
    @StringRes val titleRes: Int,
    val items: List<MeasurementItem>,
    val chartState: ChartState?,
    val showEmptyState: Boolean,
    val emptyState: EmptyStateContent?,
)

/** A row of the charts screen's list. */
typealias MeasurementListItem = MeasurementItem

/** The charts screen's empty state: its picture, title, text and (if any) button text. */
data class EmptyStateContent(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @StringRes val buttonText: Int? = null,
)

/** The charts screen's one-off navigation events (see [EventChannel]). */
typealias EventFlow = EventChannel<NavigationEvent5>

fun createEventFlow(): EventFlow = ChannelFactory.createDropOldestChannel()

/** No work has run yet: the screen draws nothing below its bar. */
typealias NoStatus = Idle

/** Where the charts screen reports a series it can't show. */
class ErrorReporterHolder(val errorReporter: ErrorReporter)

/** How the charts screen writes its rows: values, units, dates, and what an edit of a row opens with. */
class MeasurementChartFormatters(
    val unitSettings: BodyMetricsSource,
    val valueFormatter: MeasurementFormatter,
    val dateFormatter: DateTimeHelper,
    val indicatorMapper: WeightEditMapper,
)

/** The user's unit settings as the charts screen reads them: the weight unit's label ("kg", "lb", "st"). */
class WeightUnitSettings(val weightUnit: String)

fun BodyMetricsSource.currentSettings() = WeightUnitSettings(preferredUnit.label)

fun FormattedValue.asText(): String = displayValue

val WeightMeasurement2.measuredAt: ZonedDateTime get() = referenceDate

val DateTimeHelper.relativeFormatter: RelativeDateTimeFormatter get() = relativeDateFormatter

fun DateTimeHelper.format(date: LocalDate, pattern: DateFormat2): String = formatDate(date, pattern)

fun LocaleContext.currentLocale(): Locale = getLocale()

/** The date patterns the charts screen names. */
object DatePattern {
    object Presets {
        val DEFAULT: DateFormat2 = DateFormat2.FullDate
    }
}

/**
 * What an edit of a logged weight opens MeasurementActivity with (as the timeline's rows do); null for a
 * verified weight, which can't be edited.
 */
class WeightEditMapper {
    fun map(measurement: WeightMeasurement2): UpdateMeasurement3? = measurement.rawMeasurement.let { raw ->
        if (ActivityFormatter.hasHcsUkMilestone(raw)) return null
        UpdateMeasurement3.fromSource(ActivitySource.construct(raw.source), MeasurementSeries.WEIGHT.seriesId).apply {
            id = raw.id
            referenceDate = CalendarUtils.toReferenceDate(raw.referenceDate)
            unitStr = TimeUtils.normalize(raw.unit)
            valueStr = raw.value
            subTypeId = raw.subTypeId
        }
    }
}

/** Opens a logged measurement's edit in MeasurementActivity. */
class MeasurementEditIntents(val context: Context) {
    fun create(updateLog: UpdateMeasurement3): Intent = Intent(context, MeasurementActivity::class.java).putExtras(
        MeasurementBundles.createSeriesMeasurementBundle(updateLog, null).apply {
            putBoolean("startLogger", true)
            putInt("seriesId", updateLog.seriesId)
        },
    )
}

/** What the charts screen navigates with: the context (activities), its navigation controller, the edit's intents. */
class MeasurementChartPresenter(
    val context: Context,
    val navigationController: NavController,
    val editIntentFactory: MeasurementEditIntents,
)

/** The charts screen's injector. */
interface MeasurementChartFragmentInjector {
    fun inject(measurementChartFragment: com.garvavia.feature.measurement.charts.MeasurementChartFragment)
}

/** MeasurementChartFragment's generated Hilt base: its fragment component injects it once, on attach. */
abstract class BaseMeasurementChartFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MeasurementChartFragmentInjector).inject(this as com.garvavia.feature.measurement.charts.MeasurementChartFragment)
        }
    }
}
