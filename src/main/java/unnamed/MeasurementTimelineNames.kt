package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.series.model.response.SeriesResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.text.DateFormat

// Names MeasurementTimelineAdapter (a series' timeline on its graph screen) is written with.

/**
 * A row of a series' timeline (measurement_timeline_item): when the measurement was taken, its value
 * and unit, a second value and unit (a duration's minutes and seconds), a detail (the change since
 * the measurement before), a description, and the line that joins the rows.
 */
open class MeasurementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val dateView: TextView = itemView.findViewById<TextView>(R.id.timeline_date)!!
    @JvmField val timeView: TextView = itemView.findViewById<TextView>(R.id.timeline_time)!!
    @JvmField val valueView: TextView = itemView.findViewById<TextView>(R.id.timeline_value)!!
    @JvmField val unitView: TextView = itemView.findViewById<TextView>(R.id.timeline_unit)!!
    @JvmField val secondaryValueView: TextView = itemView.findViewById<TextView>(R.id.timeline_secondary_value)!!
    @JvmField val secondaryUnitView: TextView = itemView.findViewById<TextView>(R.id.timeline_secondary_unit)!!
    @JvmField val detailView: TextView = itemView.findViewById<TextView>(R.id.timeline_detail)!!
    @JvmField val descriptionView: TextView = itemView.findViewById<TextView>(R.id.timeline_description)!!
    @JvmField val divider: View = itemView.findViewById<View>(R.id.timeline_divider)!!
    @JvmField val topLine: View = itemView.findViewById<View>(R.id.timeline_top_line)!!
    @JvmField val bottomLine: View = itemView.findViewById<View>(R.id.timeline_bottom_line)!!

    /** The date and time the measurement was taken, and where it came from as the description. */
    open fun bind(measurement: RawMeasurement) {
        val date = CalendarUtils.toReferenceDate(measurement.referenceDate)
        val locale = LocaleResolver.resolveLocale()
        dateView.text = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date)
        timeView.text = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date)
        val label = ActivityFormatter.getSourceLabel(ActivitySource.construct(measurement.source))
        descriptionView.text = if (label == -1) "" else itemView.context.getString(label)
    }
}

/** A row of a level (weight, waist) in [unitSuffix], the unit the user chose. */
class ValueViewHolder(itemView: View, @JvmField val unitSuffix: String) : MeasurementViewHolder(itemView)

class MoodViewHolder(itemView: View) : MeasurementViewHolder(itemView)

class BowelViewHolder(itemView: View) : MeasurementViewHolder(itemView)

/** A row of blood pressure: systolic over diastolic in mmHg, the pulse (where measured) as its detail. */
class BloodPressureViewHolder(itemView: View) : MeasurementViewHolder(itemView) {
    fun bindTriple(systolic: RawMeasurement, diastolic: RawMeasurement, pulse: RawMeasurement?) {
        bind(systolic)
        valueView.text = "${ActivityFormatter.formatNumber(systolic.value)}/${ActivityFormatter.formatNumber(diastolic.value)}"
        unitView.text = itemView.context.getString(R.string.mmhg_unit)
        secondaryValueView.visibility = View.GONE
        secondaryUnitView.visibility = View.GONE
        detailView.visibility = if (pulse == null) View.INVISIBLE else View.VISIBLE
        detailView.text = pulse?.let { itemView.context.getString(R.string.pulse_value, ActivityFormatter.formatNumber(it.value)) }
    }
}

/** A timeline row typed by where its measurement came from: logged by hand (and not verified), or not. */
enum class RowType { MANUAL, OTHER }

/** The names of the activity types (the sub types of the steps and duration series). */
class LabelLookup(private val series: List<SeriesResponse>) {
    fun lookup(typeId: Long): String {
        val language = LocaleResolver.resolveLocale().language
        val names = series.flatMap { it.subTypes }.firstOrNull { it.id == typeId }?.names.orEmpty()
        return names[language] ?: names["en"].orEmpty()
    }
}

/** The activity type names, read on first use. */
class LazyHolder {
    @JvmField val labelLookup: Lazy<LabelLookup> = lazy { LabelLookup(SeriesDefinitions.all) }
}

/** The measurement series of assets/series.json, read once, for the timeline's static lookups. */
object SeriesDefinitions {
    @JvmStatic
    val all: List<SeriesResponse> by lazy {
        val json = MyApplication.getAppContext().assets.open("series.json").bufferedReader().use { it.readText() }
        Moshi.Builder().build()
            .adapter<List<SeriesResponse>>(Types.newParameterizedType(List::class.java, SeriesResponse::class.java))
            .fromJson(json)
            .orEmpty()
    }
}

/** Strings and units as the timeline shows and sends them back. */
object TimeUtils {
    @JvmStatic
    fun getString(resId: Int): String = MyApplication.getAppContext().getString(resId)

    /** A unit in the backend's bracketed form, e.g. kg as [kg]. */
    @JvmStatic
    fun normalize(unit: String): String = if (unit.startsWith("[")) unit else "[$unit]"
}

/** The metadata keys the timeline reads. */
enum class CountryEnum { MOOD_CONTEXT, FLUID_CONSUMPTION_TAGS, HCS_UK }

/** The moods (1 awful to 5 great) and the mood tags that have a label (label_<tag>). */
object MoodRegistry {
    @JvmField
    val moodLevels: Map<Int, MoodLevel> = MoodLevel.entries.associateBy { it.moodType.value }

    @JvmField
    val moodTags: List<String> = listOf(
        "stressed", "sad", "angry", "anxious", "afraid", "tired", "bored", "guilty", "unmotivated",
        "relaxed", "happy", "loved", "proud", "excited", "confident",
    )
}

/** A mood's value as the backend keeps it. */
enum class MoodType(val value: Int) {
    AWFUL(1), BAD(2), NEUTRAL(3), GOOD(4), GREAT(5);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): MoodType? = entries.firstOrNull { it.value == value }
    }
}

/** The fluid tags that have a label (fluids_type_<tag>): drinks, then additions. */
object FluidTypeRegistry {
    @JvmField
    val knownTypes: List<String> = listOf(
        "water", "tea", "coffee", "juice_smoothie", "soft_drink", "hot_cold_chocolate", "milk_substitutes",
        "wine", "cocktail_spirits", "beer_cider",
    )

    @JvmField
    val extraTypes: List<String> = listOf("sugar", "sweetener", "alcohol_free", "decaffeinated", "zero_calorie", "milk")
}

/** The waist unit the timeline labels rows with: the settings' length unit (4 imperial, else metric). */
object LengthUnits {
    @JvmStatic
    fun label(source: BodyMetricsSource): String {
        val storage = (source as? BodyMetricsSourceImpl)?.preferences?.preferences
        return if (storage?.getInt(3, PreferenceKey.LENGTH_UNIT_KEY.key) == 4) "in" else "cm"
    }
}

/** Numbers as ActivityFormatter reads them from the backend's value strings. */
object LongEquality {
    @JvmStatic
    fun parseDouble(value: String): Double = value.trim().toDouble()

    @JvmStatic
    fun parseBigDecimal(value: String): java.math.BigDecimal = java.math.BigDecimal(value.trim())
}

/** A third-party data source with its name in each language. */
class SourceItem {
    class Builder(val translations: Map<String, String>)
}

/** The third-party data sources ActivityFormatter lists; the tree names none, so the list is empty. */
object SourceItemProvider {
    @JvmStatic
    fun getItems(): List<SourceItem> = emptyList()
}
