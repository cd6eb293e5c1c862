/*
 * Runs MeasurementMapper5, built on a real DateTimeHelper and ResponseMapper, over hand-made
 * MeasurementResponse objects and checks the entry it returns: each reading lands in its slot by
 * subtype, whatever its place in the ValuePair. The entry's id and source are checked against the
 * pair's first reading, and rawMeasurement against the order in which the readings came in.
 */
package com.garvavia.measurement

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.test.core.app.ApplicationProvider
import com.garvavia.measurement.model.response.MeasurementResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivitySource
import unnamed.DateTimeHelper
import unnamed.LocaleContext
import unnamed.MeasurementMapper5
import unnamed.MeasurementReading
import unnamed.ResponseMapper
import unnamed.SubType
import unnamed.TimberLogger
import unnamed.ValuePair

/** A blood pressure entry made of its two readings, whichever comes first, and the pulse when one was logged. */
@RunWith(RobolectricTestRunner::class)
class BloodPressureMappingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * DateTimeHelper gets the Robolectric context's locale and ICU's relative formatter, so the
     * mapping formats dates the way the app does.
     */
    private val mapper = MeasurementMapper5(
        DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance()), ResponseMapper(),
    )

    /**
     * Only id, subtype and value vary between responses; the two timestamps and the unit are the
     * same for all of them, and the source is MANUAL unless given.
     */
    private fun response(id: Long, subType: SubType, value: String, source: String = "MANUAL") = MeasurementResponse(
        id, 9, "c1", "2026-12-14T08:01:00+01:00", "2026-12-14T08:00:00+01:00", source, subType.subTypeId, null,
        value, "[mmHg]", null, emptyList(),
    )

    @Test
    fun readingsArePairedBySubTypeWithThePulseWhenLogged() = runBlocking {
        // Diastolic is the only reading with a GOOGLE_FIT source, so the entry's source shows
        // which reading it was taken from.
        val diastolic = response(2, SubType.Diastolic, "84", "GOOGLE_FIT")
        val systolic = response(1, SubType.Systolic, "128")
        val pulse = response(3, SubType.Pulse, "72")

        // Diastolic goes first in the pair, yet systolic still lands as entry.systolic.
        val entry = mapper.mapMeasurement(ValuePair(diastolic, systolic), pulse)
        assertEquals(MeasurementReading(1, 150, "128"), entry.systolic)
        assertEquals(MeasurementReading(2, 151, "84"), entry.diastolic)
        assertEquals(MeasurementReading(3, 152, "72"), entry.pulse)
        // The entry's id, dates and source are the first reading's.
        assertEquals(2L to ActivitySource.GOOGLE_FIT, entry.measurementId to entry.source)
        // rawMeasurement keeps the order the readings were passed in (the pair's first, its
        // second, then the pulse), so the ids read 2, 1, 3.
        assertEquals(listOf(2L, 1L, 3L), entry.rawMeasurement.toList().map { it!!.id })

        // The order is swapped and there is no pulse, to check that pairing doesn't depend on
        // which reading comes first.
        val withoutPulse = mapper.mapMeasurement(ValuePair(systolic, diastolic), null)
        assertEquals("128" to "84", withoutPulse.systolic.value to withoutPulse.diastolic.value)
        assertNull(withoutPulse.pulse)
        assertNull(withoutPulse.rawMeasurement.third)
    }
}
