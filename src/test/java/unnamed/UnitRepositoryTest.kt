package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.series.model.response.SeriesResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The series catalogue as AppModule loads it (assets/series.json through the app's adapters), read
 * through UnitRepository on a German device: the blood pressure subtypes the mappers send are the
 * catalogue's, titles follow the device language, and the units are the backend's symbols.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de")
class UnitRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val units = UnitRepository(
        SeriesData(
            Moshi.Builder().build()
                .adapter<List<SeriesResponse>>(Types.newParameterizedType(List::class.java, SeriesResponse::class.java))
                .fromJson(context.assets.open("series.json").use { String(it.readBytes()) })!!
        ),
        LocaleContext(context),
    )

    @Test
    fun bloodPressureSubtypesTitlesAndUnitsComeFromTheCatalogue() {
        val bloodPressure = MeasurementSeries.BLOOD_PRESSURE.seriesId
        assertEquals(listOf(SubType.Systolic.subTypeId, SubType.Diastolic.subTypeId),
            units.getSubTypes(bloodPressure.toLong()).map { it.id })
        assertEquals(listOf("Systolisch", "Diastolisch"), units.getSubTypes(bloodPressure.toLong()).map { it.name })
        assertEquals(SubType.Pulse.subTypeId, units.getDefaultSubTypeId(MeasurementSeries.PULSE_RATE.seriesId.toLong()))
        assertEquals("Blutdruck", units.getSeriesTitle(bloodPressure.toLong()))
        // An explicit language wins over the device's.
        assertEquals("Systolic", units.getSubtypeName(bloodPressure, SubType.Systolic.subTypeId, "en"))
        assertEquals("", units.getSubtypeName(bloodPressure, SubType.Pulse.subTypeId, null))
        assertEquals("[mmol/l]", units.getUnitSymbol(MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION.seriesId.toLong()))
        assertEquals("[kg]", units.getUnitSymbol(MeasurementSeries.WEIGHT.seriesId.toLong()))
        assertEquals(null, units.getSeriesTitle(12345))
    }
}
