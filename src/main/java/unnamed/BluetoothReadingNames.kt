package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.ParcelUuid
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.coroutines.resume

// Names the Bluetooth readings (BluetoothGattManager, GattCallback, DeviceDisconnectRetry, the readers,
// BondStateReceiver) use for the build's classes, the GATT numbers they read by, the records the readers
// give, and how a connection's records become measurements.

typealias BluetoothDeviceConnectorImplementation = BluetoothGattManager

typealias MetricWeightUnit = Kilograms

typealias MeasureUnit = UnitOfMeasure

typealias ConcentrationUnit = UnitOfMeasure

typealias MolarConcentrationUnit = SubstanceAmountConcentrationUnit

fun CancellableContinuation<ServiceSingletons>.complete(result: ServiceSingletons) = resume(result)

/** The app's static log, as the readings name it. */
object AppLogger {
    val instance = this

    fun log(message: String) = AppLog.log(message)

    fun debug(message: String) = AppLog.log(message)

    fun warning(message: String) = AppLog.log(message)
}

/** Registers a receiver of the app's own and the system's broadcasts (not other apps'). */
fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) =
    ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

/** The bonded devices as the app keeps them: by name (or address) and address; the pairing gives the type. */
object DeviceStore {
    @Suppress("MissingPermission")
    fun getDevice(device: BluetoothDevice): Device = Device(device.name ?: device.address, DeviceType.Unknown, device.address)
}

/** A 16-bit number of the Bluetooth SIG as a full UUID on the Bluetooth base UUID. */
private fun sigUuid(number: Int): ParcelUuid = ParcelUuid.fromString("%08x-0000-1000-8000-00805f9b34fb".format(number))

/** The services the app reads. */
enum class BluetoothServiceType(val parcelId: ParcelUuid) {
    WeightScale(sigUuid(0x181D)),
    BloodPressure(sigUuid(0x1810)),
    BloodGlucose(sigUuid(0x1808)),
    RunningAndCadence(sigUuid(0x1814)),
}

/** The measurement characteristic of each service. */
enum class GattUuidType(val parcelId: ParcelUuid) {
    WeightScale(sigUuid(0x2A9D)),
    BloodPressure(sigUuid(0x2A35)),
    BloodGlucose(sigUuid(0x2A18)),
    RunningAndCadence(sigUuid(0x2A53)),
}

enum class GattDescriptorType(val parcelId: ParcelUuid) {
    ClientCharacteristicConfiguration(sigUuid(0x2902)),
}

/** The descriptor write of API 33 and later, which takes the value. */
object GattCompat {
    @Suppress("MissingPermission")
    fun writeDescriptor(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, value: ByteArray): Int =
        gatt.writeDescriptor(descriptor, value)
}

/**
 * The date-time a reading carries (year as two bytes, low first, then month, day, hours, minutes, seconds), on the
 * phone's clock. An unknown (0) year or month, or a date that does not exist, is an IllegalArgumentException.
 */
class TimestampParser {
    fun parse(bytes: ByteArray): ZonedDateTime {
        require(bytes.size >= 7) { "Date-time too short: ${bytes.size} bytes" }
        val year = (bytes[0].toInt() and 0xff) or ((bytes[1].toInt() and 0xff) shl 8)
        require(year != 0) { "Unknown year" }
        return try {
            LocalDateTime.of(year, bytes[2].toInt(), bytes[3].toInt(), bytes[4].toInt(), bytes[5].toInt(), bytes[6].toInt())
                .atZone(ZoneId.systemDefault())
        } catch (e: DateTimeException) {
            throw IllegalArgumentException("Invalid date-time", e)
        }
    }

    fun readDateTime(bytes: ByteArray): ZonedDateTime = parse(bytes)

    fun parseDateTime(bytes: ByteArray): ZonedDateTime = parse(bytes)
}

data class Flags(
    val hasTimestamp: Boolean,
    val hasPulseRate: Boolean,
    val hasUserId: Boolean,
    val hasMeasurementStatus: Boolean,
)

data class Values(val systolic: BigDecimal, val diastolic: BigDecimal, val meanArterialPressure: BigDecimal)

/** One blood pressure reading (BloodPressureReader's). */
data class BloodPressureReading(
    val timestamp: ZonedDateTime,
    val unit: MeasureUnit,
    val flags: Flags,
    val values: Values,
    val pulseRate: BigDecimal?,
)

data class ControlPointFlags(
    val timeOffsetPresent: Boolean,
    val glucoseConcentrationTypeAndLocationPresent: Boolean,
    val unitIsLiterPresent: Boolean,
    val sensorStatusAnnunciationPresent: Boolean,
)

/** One blood glucose reading (BloodGlucoseCharacteristicReader's); a reading without a concentration has none. */
data class GlucoseMeasurement(
    val baseTime: ZonedDateTime,
    val unit: ConcentrationUnit,
    val controlPointFlags: ControlPointFlags,
    val sequenceNumber: Int,
    val concentration: BigDecimal?,
    val typeAndLocation: Double?,
)

enum class MovementMode { Walking, Running }

/** One running speed and cadence record: its steps are the distance over the stride length. */
data class MovementRecord(
    val timestamp: ZonedDateTime,
    val flags: ActivityFlags,
    val mode: MovementMode,
    val count: Int,
)

/** What a connected device sent: one parsed record, tagged with the device's address. */
sealed interface ReadOutcome {
    data class Record(val record: Any, val macAddress: String) : ReadOutcome
}

/**
 * Saves what the manager's devices send: a connection's records, once the device has disconnected, go to its
 * measurement writer as measurements of a connected device, those taken at one time together. Records that
 * fail to save are kept and sent with the next connection's.
 */
fun BluetoothGattManager.saveReadings(): Job = stateScope.launch {
    val records = mutableListOf<ReadOutcome.Record>()
    connectionState.collect { event ->
        if (event is ReadOutcome.Record) {
            records += event
        } else if (event == BluetoothGattManager.GattEvent.Disconnected && records.isNotEmpty()) {
            runCatching { measurementWriter.saveMeasurements(records.flatMap { it.toSessions() }) }
                .onSuccess { records.clear() }
                .onFailure { AppLog.logError(it) }
        }
    }
}

/** The subtypes of series.json the readings are saved as. */
private const val GLUCOSE_MASS_SUBTYPE = 146L
private const val GLUCOSE_SUBSTANCE_SUBTYPE = 147L
private const val STEPS_SUBTYPE = 149L

private fun reading(series: Int, subType: Long, date: ZonedDateTime, value: String, unit: String) =
    FitSession(ActivitySource.CONNECTED_DEVICE, date, unit, series.toLong(), value, subType, "", EmptyMetadata)

/**
 * A record as the measurements it is: a weight in its unit; a blood pressure as systolic and diastolic (and the
 * pulse, when the reading has one); a glucose concentration in the series of its unit (none without one); the
 * steps of a running speed and cadence record (none when it gives no steps).
 */
fun ReadOutcome.Record.toSessions(): List<FitSession> = when (val r = record) {
    is WeightMeasurement -> listOf(
        reading(MeasurementSeries.WEIGHT.seriesId, MeasurementSubtype.Weight.subtypeId, r.referenceDate, r.value.toString(), WeightFormatter.unitCode(r.unit))
    )
    is BloodPressureReading -> listOfNotNull(
        reading(MeasurementSeries.BLOOD_PRESSURE.seriesId, SubType.Systolic.subTypeId, r.timestamp, r.values.systolic.toPlainString(), "[${r.unit.key}]"),
        reading(MeasurementSeries.BLOOD_PRESSURE.seriesId, SubType.Diastolic.subTypeId, r.timestamp, r.values.diastolic.toPlainString(), "[${r.unit.key}]"),
        r.pulseRate?.let { reading(MeasurementSeries.PULSE_RATE.seriesId, SubType.Pulse.subTypeId, r.timestamp, it.toPlainString(), "[bpm]") },
    )
    is GlucoseMeasurement -> listOfNotNull(r.concentration?.let {
        val subType = if (r.unit.seriesId == MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId) GLUCOSE_MASS_SUBTYPE else GLUCOSE_SUBSTANCE_SUBTYPE
        reading(r.unit.seriesId, subType, r.baseTime, it.toPlainString(), "[${r.unit.key}]")
    })
    is MovementRecord -> if (r.count > 0) {
        listOf(reading(MeasurementSeries.STEPS.seriesId, STEPS_SUBTYPE, r.timestamp, r.count.toString(), "[steps]"))
    } else {
        emptyList()
    }
    else -> emptyList()
}
