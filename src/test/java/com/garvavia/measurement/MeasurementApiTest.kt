package com.garvavia.measurement

import com.garvavia.common.model.NetworkMetadata
import com.garvavia.measurement.model.request.CreateMeasurement
import com.garvavia.measurement.model.request.CreateMeasurementRequest
import com.garvavia.measurement.model.request.GetMeasurement
import com.garvavia.measurement.model.request.UpdateMeasurementRequest
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.MeasurementApi
import unnamed.MeasurementSeries
import unnamed.SubType

/**
 * A blood pressure reading logged, read back, edited and deleted through the app's MeasurementApi
 * (its Retrofit annotations and Moshi adapters) against the backend stand-in, as a signed-in patient.
 */
class MeasurementApiTest {
    private val standIn = BackendStandIn()
    private val moshi = Moshi.Builder().build()

    private val api: MeasurementApi = SignedInPatient(standIn, "pat@example.org").api()

    @After
    fun stop() = standIn.close()

    /**
     * Every reading is in the blood pressure series with unit [mmHg] and carries one note metadata
     * entry.
     */
    private fun reading(subType: SubType, value: String, at: String) = CreateMeasurement(
        MeasurementSeries.BLOOD_PRESSURE.seriesId.toLong(), at, subType.subTypeId, value, "[mmHg]", null, null,
        listOf(NetworkMetadata("note", "after walk")),
    )

    /** The repository's series query: base64 of the JSON list of GetMeasurement. */
    private fun seriesData(vararg series: MeasurementSeries): String = Base64.getEncoder().encodeToString(
        moshi.adapter<List<GetMeasurement>>(Types.newParameterizedType(List::class.java, GetMeasurement::class.java))
            .toJson(series.map { GetMeasurement(it.seriesId.toLong(), null, null) }).toByteArray()
    )

    @Test
    fun loggedReadingsAreReadBackByDateAndSeriesEditedAndDeleted() = runBlocking {
        // Each inner list is one group, and the response holds one status per reading in order, so
        // the 2 + 1 readings give three statuses.
        val created = api.createMeasurements(
            null,
            CreateMeasurementRequest(listOf(
                listOf(reading(SubType.Systolic, "128", "2026-12-14T08:00:00+01:00"),
                    reading(SubType.Diastolic, "84", "2026-12-14T08:00:00+01:00")),
                listOf(reading(SubType.Systolic, "119", "2026-12-16T20:30:00+01:00")),
            ))
        ).body()!!.measurementsStatus
        assertEquals(listOf(201, 201, 201), created.map { it.statusCode })
        // Destructuring follows that order: the first group's systolic and diastolic, then the
        // later reading; !! fails if any creation came back without a response.
        val (systolic, diastolic, later) = created.map { it.measurementResponse!! }
        // One group is one reading: systolic and diastolic share a correlator, the next group has its own.
        assertEquals(systolic.correlator, diastolic.correlator)
        assertTrue(later.correlator != systolic.correlator)
        assertEquals(listOf(150L, 151L), listOf(systolic.subTypeId, diastolic.subTypeId))

        // dateTo is the day after the last one wanted, as the repository asks.
        val byDate = api.getMeasurementsByDateRange(seriesData(MeasurementSeries.BLOOD_PRESSURE, MeasurementSeries.WEIGHT),
            "2026-12-14", "2026-12-15").body()!!
        // Only the 14 December readings fall inside the range, so the reading on the 16th is
        // absent.
        assertEquals(listOf(systolic, diastolic), byDate[MeasurementSeries.BLOOD_PRESSURE.seriesId])
        // The weight series that was asked for comes back as an empty list rather than a missing
        // key.
        assertEquals(emptyList<Any>(), byDate[MeasurementSeries.WEIGHT.seriesId])
        // The metadata sent at creation is expected to come back on read.
        assertEquals("after walk", byDate.getValue(9)[0].metadata.single().value)

        // The response must carry the new value and reference date.
        val edited = api.updateMeasurement(systolic.id, false,
            UpdateMeasurementRequest("131", "2026-12-14T08:05:00+01:00", "[mmHg]")).body()!!
        assertEquals("131" to "2026-12-14T08:05:00+01:00", edited.value to edited.referenceDate)

        // The first delete of the diastolic reading answers 204.
        assertEquals(204, api.deleteMeasurement(diastolic.id).code())
        // After the deletion, the series list holds the edited systolic reading and the later
        // reading, in that order.
        val bySeries = api.getMeasurementsBySeries("9", "[mmHg]", "MANUAL").body()!!
        assertEquals(listOf(edited.id to "131", later.id to "119"), bySeries.map { it.id to it.value })
        // Deleting the same id a second time answers 404.
        assertEquals(404, api.deleteMeasurement(diastolic.id).code())
    }
}
