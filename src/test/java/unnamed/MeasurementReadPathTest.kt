/*
 * Writes three groups of measurements through MeasurementApi as a signed-in patient, then reads
 * them back with a single date-range query. The query lists every series as Base64-encoded JSON.
 * The response body goes to MeasurementResponseToLogTransformer, whose MeasurementPairingUseCase
 * hands each series to its mapper, and the resulting entries are checked by type. All the mappers
 * share one DateTimeHelper, so the expected reference date is parsed exactly as the read path
 * parses it.
 */
package unnamed

import android.icu.text.RelativeDateTimeFormatter
import androidx.test.core.app.ApplicationProvider
import com.garvavia.common.model.NetworkMetadata
import com.garvavia.measurement.model.request.CreateMeasurement
import com.garvavia.measurement.model.request.CreateMeasurementRequest
import com.garvavia.measurement.model.request.GetMeasurement
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Logged measurements read back by date and turned into the series' entries by the read path
 * (MeasurementResponseToLogTransformer with its per-series mappers), against the backend stand-in:
 * a blood pressure reading is paired with the pulse logged with it, symptoms logged together make
 * one event, and a blood sugar reading's SPORT tag stands in for its meal context.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementReadPathTest {
    private val standIn = BackendStandIn()
    /**
     * The API talks to standIn, which stop() closes after each test.
     */
    private val api: MeasurementApi = SignedInPatient(standIn, "reader@example.org").api()

    @After
    fun stop() = standIn.close()

    /**
     * The same instance is used by every mapper and by the referenceDate assertion.
     */
    private val dates = DateTimeHelper(TimberLogger(), LocaleContext(ApplicationProvider.getApplicationContext()),
        RelativeDateTimeFormatter.getInstance())
    private val transformer = MeasurementResponseToLogTransformer(MeasurementPairingUseCase(
        ValueHolder7(dates), MeasurementMapper5(dates, ResponseMapper()), MeasurementTimeMapper(dates),
        MeasurementMapper4(dates, ResponseMapper()), ConsumptionTags(dates), MeasurementMapper3(dates, ResponseMapper()),
        MeasurementMapper(dates, ResponseMapper(), TimberLogger()), UnitConverter(dates, ResponseMapper()),
        ProfileHolder(dates), ResourceProvider(dates), ModelHolder2(dates), ReadingMapper(dates), PreferenceHolder(dates),
    ))

    /**
     * Every reading gets the same timestamp and the unit "u". Metadata pairs become
     * NetworkMetadata entries.
     */
    private fun log(series: MeasurementSeries, subType: Long, value: String, vararg metadata: Pair<String, String>) =
        CreateMeasurement(series.seriesId.toLong(), "2026-12-14 07:30:00.000", subType, value, "u", null, null,
            metadata.map { NetworkMetadata(it.first, it.second) })

    @Test
    fun loggedReadingsAreReadBackAsTheirSeriesEntries() = runBlocking {
        // Each inner list is one group logged together. The first group is systolic (subtype 150),
        // diastolic (151) and a pulse (152) from the separate PULSE_RATE series.
        api.createMeasurements(null, CreateMeasurementRequest(listOf(
            listOf(log(MeasurementSeries.BLOOD_PRESSURE, 150, "128"), log(MeasurementSeries.BLOOD_PRESSURE, 151, "84"),
                log(MeasurementSeries.PULSE_RATE, 152, "70")),
            listOf(log(MeasurementSeries.SYMPTOMS, 40, "HEADACHE"), log(MeasurementSeries.SYMPTOMS, 41, "NAUSEA")),
            listOf(log(MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION, 0, "97",
                "HBA1C_TAGS" to "SPORT;HYPO", "HBA1C_MEASUREMENT_CONTEXT" to "BEFORE_MEAL")),
        )))
        // Series with id 0 are left out of the query.
        val query = MeasurementSeries.entries.filterNot { it.seriesId == 0 }
            .map { GetMeasurement(it.seriesId.toLong(), null, null) }
        // The parameterized type lets Moshi serialise the generic List<GetMeasurement>. The JSON
        // is then Base64-encoded for the request.
        val json = Moshi.Builder().build()
            .adapter<List<GetMeasurement>>(Types.newParameterizedType(List::class.java, GetMeasurement::class.java)).toJson(query)
        val entries = transformer.transformResponses(
            api.getMeasurementsByDateRange(json.base64Encode(), "2026-12-14", "2026-12-15").body()!!)

        val pressure = entries.filterIsInstance<BloodPressureMeasurement>().single()
        // The pulse is logged under its own series but ends up inside the blood pressure entry.
        assertEquals(listOf("128", "84", "70"), listOf(pressure.systolic.value, pressure.diastolic.value, pressure.pulse?.value))
        assertEquals(dates.parseZonedDateTimeOrNow("2026-12-14 07:30:00.000"), pressure.referenceDate)
        val symptoms = entries.filterIsInstance<SymptomEvent>().single()
        assertEquals(listOf("HEADACHE", "NAUSEA"), symptoms.symptoms.map { it.value })
        val sugar = entries.filterIsInstance<BloodGlucose>().single()
        // The first HBA1C_TAGS value becomes the context and the second the tag. BEFORE_MEAL is
        // not used. The unit is mg/dL although "u" was logged.
        assertEquals(listOf("97", "SPORT", "HYPO", "mg/dL"), listOf(sugar.value, sugar.context, sugar.tag, sugar.unitSymbol))
        // Three entries, because the pulse is absorbed into the pressure entry and the two
        // symptoms form one event.
        assertEquals(3, entries.size)
    }
}
