package unnamed

import com.garvavia.common.model.NetworkMetadata
import com.garvavia.measurement.model.request.CreateMeasurement
import com.garvavia.measurement.model.request.UpdateMeasurementRequest
import unnamed.pending.BodyMetricsConfig

// The measurement repository's collaborators under the names the graph (AppModule) builds them by:
// each is the repository's class of that role (ResponseMapper, WeightUnitConverter,
// MeasurementResponseMapper, MeasurementResponseToLogTransformer, AggregatedBucketMapper) or, where
// the tree has none, the class written from the repository's calls.

/** The measurement mapper the graph builds by kind (ResponseMapper's kinds 1 and 8, the patient hints' 7). */
class ValueFormatter(@JvmField val kind: Int) : ResponseMapper()

/** The user's body-metric settings: the weight unit kept in the preferences, as WeightUnitPreference reads it. */
class BodyMetricsSourceImpl(val preferences: PreferencesRepository, val config: BodyMetricsConfig) :
    BodyMetricsSource by WeightUnitPreference(preferences.preferences)

/** The weight unit converter over the user's body-metric settings. */
class BodyMetricsReader(source: BodyMetricsSource) : WeightUnitConverter(source)

/** The parameters of a NOT_CONSISTENT error, read as the measurement that broke the series. */
class MeasurementUnitMapper(val logger: TimberLogger, val reader: BodyMetricsReader, val source: BodyMetricsSource) {

    /** The parameters are the logged value, its unit and the previous value, in that order. */
    fun convert(parameters: List<String>?): InvalidMeasurement = InvalidMeasurement(
        loggedMeasurement = parameters?.getOrNull(0)?.toDoubleOrNull()?.toLong() ?: 0,
        measurementUnit = parameters?.getOrNull(1).orEmpty(),
        previousMeasurement = parameters?.getOrNull(2)?.toDoubleOrNull()?.toLong() ?: 0,
    )
}

/** AppServices' parser of a NOT_CONSISTENT error's parameters. */
typealias MeasurementParser = MeasurementUnitMapper

/** What the bulk create's status mapper turns error parameters with and logs unknown errors to. */
class MeasurementEntryMapper(val errorList: MeasurementUnitMapper, val logger: TimberLogger)

class MeasurementEntryListMapper(mapper: MeasurementEntryMapper) : MeasurementResponseMapper(mapper)

class MeasurementTypeMapper(pairingUseCase: MeasurementPairingUseCase) : MeasurementResponseToLogTransformer(pairingUseCase)

class SyncBatchConfig(@JvmField val kind: Int) : AggregatedBucketMapper()

/** An edit of a measurement as the update call sends it: the date in the backend's form, in UTC. */
class MeasurementDateMapper(private val dateTimeHelper: DateTimeHelper) {
    fun map(update: MeasurementUpdate): UpdateMeasurementRequest = UpdateMeasurementRequest(
        value = update.value,
        date = dateTimeHelper.formatUtc(update.date),
        unit = update.unit,
        metadata = update.metadata.map { NetworkMetadata(it.key, it.value) },
    )
}

/**
 * The staged measurements as the bulk create sends them (the graph hands this mapper its date
 * helper as a NetworkClient): the series id, the date in the backend's form in UTC, the source's
 * name and the metadata, if the measurement carries any.
 */
fun NetworkClient.map(measurements: List<FitSession>): List<CreateMeasurement> = measurements.map { measurement ->
    CreateMeasurement(
        id = measurement.measurementId,
        referenceDate = (context as DateTimeHelper).formatUtc(measurement.date),
        subTypeId = measurement.subTypeId,
        value = measurement.value,
        unit = measurement.unit,
        externalId = measurement.externalId,
        source = measurement.source.name,
        metadata = (measurement.metadata as? List<*>).orEmpty().filterIsInstance<Metadata>().map { NetworkMetadata(it.key, it.value) },
    )
}

/** A unit as the backend's series name it (series.json's preferred units), e.g. "[kg]". */
object WeightFormatter {
    fun unitCode(unit: TextDisplayBase): String = "[${unit.label}]"
}

/** Whether a tracked goal's value (getWeeklyWeightGoal) is a decimal number, such as "72.5". */
object DecimalValidator {
    fun isDecimal(value: String): Boolean = value.toBigDecimalOrNull() != null
}

/** The weight units as the backend keeps them: tracked weight goals in kilograms. */
object WeightUnit {
    val BASE: TextDisplayBase = Kilograms
}
