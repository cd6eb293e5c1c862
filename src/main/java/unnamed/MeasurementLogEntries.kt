package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse
import java.time.ZonedDateTime

// The series entries and per-series mappers that MeasurementResponseToLogTransformer and
// MeasurementPairingUseCase name and the tree lacks, written from those callers in the form of the
// entries beside them (Steps, BowelMovement, WegovyLog): id, sub-type, the display time, the
// created and reference dates, the source and the value as the backend sent it.

/** Turns what the backend answered into entries of the series. */
interface MeasurementTransformer<T> {
    suspend fun transform(value: T): List<TimestampedEntry>
}

/** Symptoms logged together (one correlator): the first one's times and source, the manual ones' values. */
data class SymptomEvent(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val symptoms: List<SymptomValue>,
) : TimestampedEntry(SeriesType.SYMPTOMS.seriesId, subTypeId) {
    override fun toEpochMillis(): Long = id
    override fun toZonedDateTime(): ZonedDateTime = referenceDate
    override val period: ActivitySource get() = source
}

/** A drink, with the drink and sweetener tags of its consumption metadata. */
data class FluidIntake(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String,
    val unit: String,
    val contextLabels: List<String>,
    val customLabels: List<String>,
) : TimestampedEntry(SeriesType.FLUIDS.seriesId, subTypeId) {
    override fun toEpochMillis(): Long = id
    override fun toZonedDateTime(): ZonedDateTime = referenceDate
    override val period: ActivitySource get() = source
}

data class SaxendaEntry(
    val id: Long,
    override val subTypeId: Long,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String,
) : TimestampedEntry(SeriesType.SAXENDA.seriesId, subTypeId) {
    override fun toEpochMillis(): Long = id
    override fun toZonedDateTime(): ZonedDateTime = referenceDate
    override val period: ActivitySource get() = source
}

/** A blood sugar reading of either series (mg/dl or mmol/l), with its meal context and tag. */
data class BloodGlucose(
    val id: Long,
    override val subTypeId: Long,
    val series: Int,
    val time: String,
    val createdDate: ZonedDateTime,
    val referenceDate: ZonedDateTime,
    val source: ActivitySource,
    val value: String,
    val unitSymbol: String,
    val tag: String?,
    val context: String?,
    val unitType: UnitOfMeasure,
) : TimestampedEntry(series, subTypeId) {
    /** The name of the reading's sub type (series.json, in English), by which the chart's limits are labelled. */
    val subTypeName: String?
        get() = SeriesDefinitions.all.flatMap { it.subTypes }.firstOrNull { it.id == subTypeId }?.names?.get("en")

    override fun toEpochMillis(): Long = id
    override fun toZonedDateTime(): ZonedDateTime = referenceDate
    override val period: ActivitySource get() = source
}

/** The metadata keys of a fluid log (FluidConsumptionViewModel sends FLUID_CONSUMPTION_TAGS). */
enum class NetworkMetadataKey(private val label: String) {
    ConsumptionTags("CONSUMPTION_TAGS");

    fun networkKey(): String = "FLUID_$label"
}

/** The tags a blood sugar reading carries besides its meal context. */
enum class Tag {
    SPORT, HYPO, EMPTY;

    /** The tag as the metadata names it. */
    val value: String get() = name
}

/** A unit of a measurement series: its symbol, the series it belongs to and its backend key. */
abstract class UnitOfMeasure(val symbol: String, val seriesId: Int, val key: String) {
    /** The unit as a chart labels it. */
    val name: String get() = symbol
}

class SubstanceAmountConcentrationUnit(symbol: String, id: Int, key: String) : UnitOfMeasure(symbol, id, key) {
    override fun toString(): String = "SubstanceAmountConcentration"

    companion object {
        /** Shared unit for blood glucose in mmol/l. */
        @JvmField
        val MILLIMOLES_PER_LITER = SubstanceAmountConcentrationUnit("mmol/L", 11, "mmol/l")
    }
}

/** Reads entries of one series: times through its own date-time helper. */
open class SeriesTimeMapper(val dateTime: DateTimeHelper)

class MeasurementTimeMapper(dateTime: DateTimeHelper) : SeriesTimeMapper(dateTime)
class ProfileHolder(dateTime: DateTimeHelper) : SeriesTimeMapper(dateTime)
class ResourceProvider(dateTime: DateTimeHelper) : SeriesTimeMapper(dateTime)
class ReadingMapper(dateTime: DateTimeHelper) : SeriesTimeMapper(dateTime)
class PreferenceHolder(dateTime: DateTimeHelper) : SeriesTimeMapper(dateTime)

/** Mood readings, with the context labels of their metadata (separated by ";"). */
class MeasurementMapper4(val dateTime: DateTimeHelper, private val responses: ResponseMapper) {
    fun transform(list: List<MeasurementResponse>): List<Mood> = list.map {
        val referenceDate = dateTime.parseZonedDateTimeOrNow(it.referenceDate)
        val labels = it.metadata.firstOrNull { entry -> entry.key == MoodScope.Context.networkKey() }
            ?.value?.split(";")?.filter(String::isNotEmpty) ?: emptyList()
        Mood(
            id = it.id,
            subTypeId = it.subTypeId,
            time = dateTime.formatTime(referenceDate),
            createdDate = dateTime.parseZonedDateTimeOrNow(it.createdAt),
            referenceDate = referenceDate,
            source = ActivitySource.construct(it.source),
            value = it.value,
            unit = it.unit,
            contextLabels = labels,
            contextIconNames = labels.map { label -> label.lowercase() },
            rawMeasurement = responses.mapResponse(it),
        )
    }
}

/** Bowel movements. */
class MeasurementMapper3(val dateTime: DateTimeHelper, private val responses: ResponseMapper) {
    fun transform(list: List<MeasurementResponse>): List<BowelMovement> = list.map {
        val referenceDate = dateTime.parseZonedDateTimeOrNow(it.referenceDate)
        BowelMovement(
            id = it.id,
            subTypeId = it.subTypeId,
            time = dateTime.formatTime(referenceDate),
            createdDate = dateTime.parseZonedDateTimeOrNow(it.createdAt),
            referenceDate = referenceDate,
            source = ActivitySource.construct(it.source),
            value = it.value,
            rawMeasurement = responses.mapResponse(it),
        )
    }
}

/** Waist circumferences. */
class UnitConverter(val dateTime: DateTimeHelper, private val responses: ResponseMapper) {
    fun transform(list: List<MeasurementResponse>): List<WaistCircumference> = list.map {
        val referenceDate = dateTime.parseZonedDateTimeOrNow(it.referenceDate)
        WaistCircumference(
            id = it.id,
            subTypeId = it.subTypeId,
            time = dateTime.formatTime(referenceDate),
            createdDate = dateTime.parseZonedDateTimeOrNow(it.createdAt),
            referenceDate = referenceDate,
            source = ActivitySource.construct(it.source),
            value = it.value,
            rawMeasurement = responses.mapResponse(it),
        )
    }
}
