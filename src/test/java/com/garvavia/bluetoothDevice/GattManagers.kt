package com.garvavia.bluetoothDevice

import android.content.Context
import kotlinx.coroutines.Dispatchers
import unnamed.BloodGlucoseCharacteristicReader
import unnamed.BloodPressureReader
import unnamed.BluetoothGattManager
import unnamed.ContextScope
import unnamed.DataSyncRepository
import unnamed.FitSession
import unnamed.MeasurementUpdate
import unnamed.RawMeasurement
import unnamed.RunningSpeedCadenceReader
import unnamed.TimestampParser
import unnamed.WeightReader
import unnamed.saveReadings

/** A GATT manager made as ParentComponent makes the activity's (its work on the main thread), saving through [writer]. */
fun gattManager(context: Context, writer: DataSyncRepository = NotSaved): BluetoothGattManager {
    val parser = TimestampParser()
    return BluetoothGattManager(
        context, ContextScope(Dispatchers.Main), ContextScope(Dispatchers.Main),
        WeightReader(parser), BloodPressureReader(parser), BloodGlucoseCharacteristicReader(parser), RunningSpeedCadenceReader(),
        writer, null,
    ).also { it.saveReadings() }
}

/** For the screen's tests, which read no device: nothing is saved. */
private object NotSaved : DataSyncRepository {
    override suspend fun updateMeasurement(force: Boolean, id: Long, measurement: MeasurementUpdate): RawMeasurement = error("not saved here")

    override suspend fun saveMeasurements(measurements: List<FitSession>) = error("not saved here")
}
