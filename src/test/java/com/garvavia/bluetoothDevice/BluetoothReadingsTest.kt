/*
 * Tests the Bluetooth path at two levels. In the first, a shadowed GATT server offers a weight
 * scale, the app's gatt manager subscribes and decodes an indication, and the repository ends up
 * holding the saved measurement. In the second, single readers are called with hand-built byte
 * arrays. The reader tests reduce their results to plain lists through sessions(); the scale test
 * reads its result back from the repository.
 */
package com.garvavia.bluetoothDevice

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule
import unnamed.BloodGlucoseCharacteristicReader
import unnamed.BloodPressureReader
import unnamed.BluetoothServiceType
import unnamed.GattDescriptorType
import unnamed.GattUuidType
import unnamed.MeasurementSeries
import unnamed.RawMeasurement
import unnamed.ReadOutcome
import unnamed.RunningSpeedCadenceReader
import unnamed.SessionPreferences
import unnamed.TimestampParser
import unnamed.WeightReader
import unnamed.toSessions
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Readings of Bluetooth devices (Robolectric's Bluetooth shadows for the device) as the measurements they become:
 * a weight scale's reading saved on the stand-in once the scale disconnects, and the readers' units and flags.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothReadingsTest : StandInTestBase() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
    /**
     * The repository comes from the same graph whose session is signed in below, so what the GATT
     * path saves can be read back from it.
     */
    private val repository = AppModule.provideMeasurementSyncRepository(graph)
    private val parser = TimestampParser()

    /**
     * Values above 127 wrap to negative bytes, so unsigned protocol bytes such as 0xEA can be
     * written as plain ints.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /**
     * Wraps a reader's result as a record from a fixed address and keeps only id, sub-type, value
     * and unit of each session, so the expected values are plain lists.
     */
    private fun sessions(record: Any) = ReadOutcome.Record(record, "00:11:22:33:44:55").toSessions()
        .map { listOf(it.measurementId, it.subTypeId, it.value, it.unit) }

    @Test
    fun aScalesWeightIsSavedAsAMeasurementOnceTheScaleDisconnects() {
        standIn.call("POST", "/stand-in/accounts", """{"email":"scale@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("scale@example.org", "secret")
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        val scale = adapter.getRemoteDevice("00:11:22:33:44:55")

        // No GATT exists before this call; single() below depends on connect having opened exactly
        // one.
        gattManager(app, repository).connect(scale.address)
        val gatt = shadowOf(scale).bluetoothGatts.single()
        // The scale offers the weight scale service; its measurement comes as indications.
        val weight = BluetoothGattCharacteristic(GattUuidType.WeightScale.parcelId.uuid,
            BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ)
        weight.addDescriptor(BluetoothGattDescriptor(GattDescriptorType.ClientCharacteristicConfiguration.parcelId.uuid,
            BluetoothGattDescriptor.PERMISSION_WRITE))
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(BluetoothServiceType.WeightScale.parcelId.uuid,
            BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(weight) })
        shadowOf(gatt).allowCharacteristicNotification(weight)
        shadowOf(scale).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // Once the service is found, the scale is asked for indications.
        val configuration = weight.getDescriptor(GattDescriptorType.ClientCharacteristicConfiguration.parcelId.uuid)
        // The descriptor is written after discovery, not within connect, so the test waits for its
        // value before checking it.
        awaitUntil { configuration.value?.contentEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE) == true }
        assertEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE.toList(), configuration.value?.toList())

        // 75 kg (15000 steps of 0.005) taken 2026-12-14 07:30, then the scale disconnects.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, weight, bytes(0x02, 0x98, 0x3A, 0xEA, 0x07, 12, 14, 7, 30, 0))
        // The repository is only expected to hold the reading after this disconnect, hence the
        // polling below.
        shadowOf(scale).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)

        var saved = emptyList<RawMeasurement>()
        // Repeats the query inside awaitUntil, keeping the last result in saved, until at least
        // one weight measurement exists.
        awaitUntil { saved = runBlocking { repository.getRawMeasurementsForSeries(listOf(MeasurementSeries.WEIGHT), null) }; saved.isNotEmpty() }
        // single() also checks that the one indication became exactly one measurement.
        val measurement = saved.single()
        assertEquals(listOf("75.0", "kg", "CONNECTED_DEVICE", 148L), listOf(measurement.value, measurement.unit, measurement.source, measurement.subTypeId))
        // Taken on the phone's clock, sent in UTC.
        val takenAt = LocalDateTime.of(2026, 12, 14, 7, 30).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
        // The expected string comes from the same local time converted to UTC, so the check holds
        // in whatever zone the test runs.
        assertEquals(takenAt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")), measurement.referenceDate)
    }

    @Test
    fun aWeightInPoundsCountsHundredths() = runBlocking {
        // Unit bit set: 16500 hundredths of a pound, no time stamp.
        val pounds = WeightReader(parser).read(bytes(0x01, 0x74, 0x40))
        // 0x74 and 0x40, low byte first, give 0x4074 = 16500, and 16500 hundredths of a pound is
        // 165.0.
        assertEquals(listOf(listOf(13L, 148L, "165.0", "[lb]")), sessions(pounds))
    }

    @Test
    fun aBloodPressureIsSystolicAndDiastolicWithThePulseWhenItHasOne() = runBlocking {
        // The mean pressure is read but yields no session: only systolic, diastolic and, when
        // present, pulse appear in the expected lists.
        val reader = BloodPressureReader(parser)
        // mmHg, pulse present, no time stamp: 120/80 (mean 93), pulse 70 right after the mean.
        assertEquals(
            listOf(listOf(9L, 150L, "120", "[mmHg]"), listOf(9L, 151L, "80", "[mmHg]"), listOf(111L, 152L, "70", "[bpm]")),
            sessions(reader.readMeasurement(bytes(0x04, 120, 0, 80, 0, 93, 0, 70, 0))),
        )
        // kPa, with a time stamp and no pulse: 16.0 (160 × 10^-1) over 10.7.
        assertEquals(
            listOf(listOf(9L, 150L, "16.0", "[kPa]"), listOf(9L, 151L, "10.7", "[kPa]")),
            sessions(reader.readMeasurement(bytes(0x03, 160, 0xF0, 107, 0xF0, 125, 0xF0, 0xEA, 0x07, 12, 14, 7, 30, 0))),
        )
    }

    @Test
    fun aGlucoseConcentrationGoesToTheSeriesOfItsUnitAndAReadingWithoutOneToNone() = runBlocking {
        val reader = BloodGlucoseCharacteristicReader(parser)
        // The year low byte first, then month, day, hour, minute and second; each reading below
        // shares these seven bytes.
        val time = intArrayOf(0xEA, 0x07, 12, 14, 7, 30, 0)
        // Concentration present (mantissa 100, exponent nibble 0xB): 100 mg/dL.
        assertEquals(listOf(listOf(10L, 146L, "100", "[mg/dl]")), sessions(reader.read(bytes(0x02, 1, 0, *time, 0x64, 0xB0, 0x11))))
        // In mol/L, with a time offset before it: 7 mmol/L (mantissa 7, exponent nibble 0xD).
        assertEquals(listOf(listOf(11L, 147L, "7", "[mmol/l]")), sessions(reader.read(bytes(0x07, 2, 0, *time, 5, 0, 0x07, 0xD0, 0x11))))
        // Flag 0x00 carries no concentration, so the reading yields no session at all rather than
        // one with an empty value.
        assertEquals(emptyList<Any>(), sessions(reader.read(bytes(0x00, 3, 0, *time))))
    }

    @Test
    fun aGlucoseConcentrationWithDecimalsKeepsItsNegativeExponent() = runBlocking {
        // 5.6 mmol/L sent as 56 × 10^-4 mol/L (exponent nibble 0xC).
        val reading = BloodGlucoseCharacteristicReader(parser).read(bytes(0x06, 4, 0, 0xEA, 0x07, 12, 14, 7, 30, 0, 56, 0xC0, 0x11))
        // 56 × 10^-4 mol/L is 0.0056 mol/L, which is 5.6 mmol/L; the expected "5.6" shows the
        // fraction is kept, not cut to an integer.
        assertEquals(listOf(listOf(11L, 147L, "5.6", "[mmol/l]")), sessions(reading))
    }

    @Test
    fun runningSpeedAndCadenceGivesStepsOnlyWithStrideAndDistance() {
        // Stride 75 in hundredths of a metre and distance 0x03E8 = 1000 in tenths give 100.0 /
        // 0.75 = 133.3, reported as 133 steps.
        val reader = RunningSpeedCadenceReader()
        // Stride 0.75 m and distance 100.0 m: 133 steps.
        assertEquals(listOf(listOf(43L, 149L, "133", "[steps]")), sessions(reader.decodeRecord(bytes(0x03, 0, 0, 0, 75, 0, 0xE8, 0x03, 0, 0))))
        // Distance alone gives no steps.
        assertEquals(emptyList<Any>(), sessions(reader.decodeRecord(bytes(0x02, 0, 0, 0, 0xE8, 0x03, 0, 0))))
    }
}
