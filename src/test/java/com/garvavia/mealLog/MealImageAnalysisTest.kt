package com.garvavia.mealLog

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FoodImageAnalysisApi
import unnamed.GetMealLogImageAnalysisUseCase
import unnamed.LocaleContext
import unnamed.MealLogRepository

/**
 * A meal picture's analysis: the picture goes to the stand-in as a JPEG part in the app's language, and
 * the description the analysis answers comes back (the stand-in keeps the picture and tells its size).
 */
@RunWith(RobolectricTestRunner::class)
class MealImageAnalysisTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val patient = SignedInPatient(standIn, "picture@example.org")
    private val moshi = Moshi.Builder().build()

    @After
    fun stop() = standIn.close()

    @Test
    fun thePictureIsSentInTheAppsLanguageAndItsDescriptionComesBack() = runBlocking {
        val analysis = GetMealLogImageAnalysisUseCase(
            MealLogRepository(patient.api<FoodImageAnalysisApi>(), LocaleContext(context), Dispatchers.IO, moshi),
        )
        val description = analysis.analyze(Bitmap.createBitmap(2560, 1920, Bitmap.Config.ARGB_8888))

        // Moshi parses the untyped JSON into a List of Maps, and single() fails unless exactly one
        // picture was kept for this patient, so no upload or a second upload both break the test.
        val kept = moshi.adapter(List::class.java).fromJson(standIn.call("GET", "/stand-in/accounts/${patient.uuid}/food-images"))!!
        val picture = kept.single() as Map<*, *>
        val language = context.resources.configuration.locales[0].toLanguageTag()
        assertEquals(language, picture["locale"])
        // Moshi reads JSON numbers into untyped collections as Double, hence the cast and toInt
        // before the expected text is built: a kept size of 5123.0 gives "5123 bytes, en-US" for
        // an en-US device.
        assertEquals("${(picture["size"] as Double).toInt()} bytes, $language", description)
    }
}
