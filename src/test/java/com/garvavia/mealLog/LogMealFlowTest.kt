package com.garvavia.mealLog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import com.garvavia.measurement.model.request.NetworkMealLog
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.mealLog.camera.MealLoggingCameraFragment
import com.garvavia.mealLog.camera.onRecentMealLogSelected
import com.garvavia.mealLog.confirmation.MealLogConfirmationFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.until
import com.garvavia.testing.network
import com.garvavia.ui.home.HomeFragment
import com.garvavia.ui.main.MainActivity
import com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.garvavia.settings.ScreenHost.composeRoot
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garvavia.ui.main.mainContainer.MainContainerDataEvent
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import unnamed.SeriesType
import unnamed.AppModule
import unnamed.MealLogApi
import unnamed.MeasurementSeries
import unnamed.NetworkManager
import unnamed.SessionPreferences

/**
 * The meal log as a deep link opens it for text only: the entry point routes a patient who has logged
 * meals before straight to the confirmation, whose described meal reaches the stand-in (saved, home
 * opens at the log's day and the meal log closes), and one who has not to the explanation first. From the
 * onboarding a saved meal ends the meal log as done (RESULT_OK), which moves the onboarding on.
 * From the camera, a picture picked from the gallery is analysed and goes on to the confirmation (its analysis as the
 * description), and is sent with the meal log saved there. Home's row of a meal opens it in the confirmation: changed
 * there, the stand-in keeps the change; deleted there, it is gone. From the add sheet, the confirmation shows the label
 * groups the account's features configuration enables, and the labels picked reach the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LogMealFlowTest : StandInTestBase() {
    private val context = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph = context.generatedComponent() as AppModule

    /** Signs in a new patient; their account's uuid. */
    private fun signIn(email: String): String {
        val account = standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        return JSONObject(account).getString("uuid")
    }

    /** The meal log as a deep link opens it for text only. */
    private fun openTextOnly(): Pair<LogMealCameraActivity, NavHostFragment> {
        val intent = Intent(context, LogMealCameraActivity::class.java)
            .putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.Deeplink)
            .setAction("openTextOnly")
        val activity = Robolectric.buildActivity(LogMealCameraActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
    }

    /** The camera's text-only way tapped: the confirmation it opens. */
    private fun LogMealCameraActivity.confirmationByTextOnly(): MealLogConfirmationFragment {
        val host = supportFragmentManager.primaryNavigationFragment as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is MealLoggingCameraFragment }
        val textOnly = context.getString(R.string.text_only)
        with(host.childFragmentManager.primaryNavigationFragment as MealLoggingCameraFragment) {
            waitFor { runCatching { laidOutTexts() }.getOrDefault(emptyList()).contains(textOnly) }
            nodes().filter { SemanticsActions.OnClick in it.config && textOnly in it.all().texts() }.minBy { it.all().size }.click()
        }
        waitFor { host.childFragmentManager.primaryNavigationFragment is MealLogConfirmationFragment }
        return host.childFragmentManager.primaryNavigationFragment as MealLogConfirmationFragment
    }

    private fun describeAndSave(confirmation: MealLogConfirmationFragment, text: String) = with(confirmation) {
        waitFor { runCatching { laidOutTexts() }.isSuccess && nodes().tagged("meal_log_text_input").isNotEmpty() }
        nodes().tagged("meal_log_text_input").single().config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString(text))
        waitFor { laidOutTexts().let { SemanticsProperties.Disabled !in nodes().tagged("mealLogSave").single().config } }
        nodes().tagged("mealLogSave").single().click()
    }

    @Test
    fun beforeTheFirstMealLogTheExplanationComesFirst() {
        signIn("first@example.org")
        val (_, host) = openTextOnly()
        waitFor { host.childFragmentManager.primaryNavigationFragment is LogExplanationFragment }
        val explanation = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(MeasurementSeries.MEAL_LOG.seriesId, explanation.requireArguments().getInt("seriesId"))
        assertTrue(explanation.requireArguments().getBoolean("isTextOnlyMealLog"))
        // Its text's markdown is drawn: the part in asterisks bold, the asterisks gone.
        val body = "Fotografieren oder beschreiben Sie Ihre Mahlzeit. Sie erhalten eine Einschätzung der Nährwerte."
        waitFor { runCatching { explanation.laidOutTexts() }.getOrDefault(emptyList()).contains(body) }
        val shown = explanation.nodes().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.single { it.text == body }
        assertEquals(listOf("Sie erhalten eine Einschätzung der Nährwerte." to FontWeight.Bold),
            shown.spanStyles.map { body.substring(it.start, it.end) to it.item.fontWeight })
        // The entry point left the back stack: back from here leaves the meal log.
        assertNull(host.navController.previousBackStackEntry)
    }

    @Test
    fun aTextOnlyMealFromTheEntryPointReachesTheStandIn() {
        signIn("meal@example.org")
        graph.createDataStorage().addLoggedSeriesMeasurement(MeasurementSeries.MEAL_LOG.seriesId.toString())

        val (activity, host) = openTextOnly()
        waitFor { host.childFragmentManager.primaryNavigationFragment is MealLogConfirmationFragment }
        describeAndSave(host.childFragmentManager.primaryNavigationFragment as MealLogConfirmationFragment, "Lentil soup")

        waitFor { activity.isFinishing }
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("MEAL_CREATED", false))

        val api = (graph.getNetworkClient().context as NetworkManager).create(MealLogApi::class.java)
        val kept = runBlocking { api.getMealLogs() }.body()!!.single()
        assertEquals("Lentil soup", kept.description)
        assertNull(kept.imageId)
    }

    /**
     * The add sheet's meal log, with the label groups the account's features configuration enables: the confirmation
     * shows the appetite, healthiness and mindfulness groups, and the labels picked there reach the stand-in with the log.
     */
    @Test
    fun aMealFromTheAddSheetReachesTheStandInWithTheLabelsPicked() {
        val account = signIn("labels@example.org")
        standIn.call("PUT", "/stand-in/accounts/$account/features-configuration",
            """{"enabledFunctionalities":[{"name":"MINDFULNESS"},{"name":"HEALTHINESS"},{"name":"APPETITE_LEVEL"}]}""")
        runBlocking { graph.repository.fetchConfiguration() }
        graph.createDataStorage().addLoggedSeriesMeasurement(MeasurementSeries.MEAL_LOG.seriesId.toString())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.activity_bottom_menu)!!.menu.performIdentifierAction(R.id.addMeasurement, 0)
        ShadowLooper.idleMainLooper()
        val container = ViewModelProvider(main)[MainContainerViewModel::class.java]
        val sheet = container.state.value.data.bottomSheetType as MainContainerDataEvent.AddMeasurement
        container.addMeasurementsDialogEditClicked(sheet.menuItems.first { it.series == SeriesType.MEAL_LOG })
        until { shadowOf(main).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(LogMealCameraActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val confirmation = activity.confirmationByTextOnly()
        val groups = listOf(R.string.meal_log_apetite_level_title, R.string.was_it_healthy_title, R.string.meal_log_why_eat_title).map { context.getString(it) }
        with(confirmation) {
            waitFor { runCatching { laidOutTexts() }.getOrDefault(emptyList()).containsAll(groups) }
            listOf("fairly_hungry", "mostly", "bored").forEach { tag -> nodes().tagged(tag).single().click() }
        }
        describeAndSave(confirmation, "Apple")

        until { activity.isFinishing }
        val kept = runBlocking { mealLogs().getMealLogs() }.body()!!.single().metadata.associate { it.key to it.value }
        assertEquals(listOf("fairly_hungry", "mostly", "bored"), listOf("MEAL_APPETITELEVEL", "MEAL_HEALTHINESS", "MEAL_MINDFULNESS").map { kept[it] })
    }

    /** The onboarding's meal log (its camera's text-only way) ends as done: the onboarding goes on on RESULT_OK. */
    @Test
    fun aMealFromTheOnboardingEndsTheMealLogAsDone() {
        signIn("onboarding@example.org")
        val intent = Intent(context, LogMealCameraActivity::class.java).putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.Onboarding)
        val activity = Robolectric.buildActivity(LogMealCameraActivity::class.java, intent).setup().get()
        describeAndSave(activity.confirmationByTextOnly(), "Porridge")

        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /**
     * The camera's gallery way: the picked picture is kept as the log's picture, sent for its analysis (the stand-in
     * keeps it) and goes on to the confirmation with it.
     */
    @Test
    fun aPictureFromTheGalleryIsAnalysedAndGoesOnToTheConfirmation() {
        val account = signIn("gallery@example.org")
        val (_, host) = pickFromTheGallery()
        val arguments = host.childFragmentManager.primaryNavigationFragment!!.requireArguments()
        assertEquals(MealLogType.Gallery, arguments.getSerializable("type"))
        assertTrue(File(arguments.getString("filePath")!!).length() > 0)
        val analysed = JSONArray(standIn.call("GET", "/stand-in/accounts/$account/food-images"))
        assertEquals(1, analysed.length())
        assertTrue(analysed.getJSONObject(0).getInt("size") > 0)
        // The analysis's answer is the confirmation's description.
        val shown = (host.childFragmentManager.primaryNavigationFragment as MealLogConfirmationFragment).mealLogViewModel.state.value.data
        assertEquals(with(analysed.getJSONObject(0)) { "${getInt("size")} bytes, ${getString("locale")}" }, shown.description)
        assertTrue(shown.hasAnalysisResults)
    }

    /** Online, as the process's start registers the monitor's callback. */
    private fun goOnline(activity: ComponentActivity) {
        activity.network(true)
        until { graph.environmentMonitorProvider.get().isEnabled }
    }

    private fun mealLogs() = (graph.getNetworkClient().context as NetworkManager).create(MealLogApi::class.java)

    /** The shown dialogs that ask whether to delete the entry, each as its semantics nodes. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun MealLogConfirmationFragment.deleteQuestions() = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.window?.decorView?.composeRoot() }
        .map { it.measureAndLayoutForTest(); it.semanticsOwner.unmergedRootSemanticsNode.all() }
        .filter { getString(R.string.do_you_really_want_to_delete_this_entry) in it.texts() }

    /** Today's meal as the stand-in keeps it; home's row of it opens the meal log, which shows it in the confirmation. */
    private fun openFromHome(description: String): Pair<LogMealCameraActivity, MealLogConfirmationFragment> {
        val now = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now(ZoneOffset.UTC))
        runBlocking { mealLogs().createMealLog(NetworkMealLog(null, now, description, null), null) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        goOnline(main)
        val home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment as HomeFragment
        until { description in home.laidOutTexts() }
        home.nodes().first { SemanticsActions.OnClick in it.config && description in it.all().texts() }.click()
        until { shadowOf(main).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(LogMealCameraActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        until { host.childFragmentManager.primaryNavigationFragment is MealLogConfirmationFragment }
        val confirmation = host.childFragmentManager.primaryNavigationFragment as MealLogConfirmationFragment
        until {
            runCatching { confirmation.laidOutTexts() }.isSuccess && confirmation.nodes().tagged("meal_log_text_input")
                .singleOrNull()?.config?.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }?.text == description
        }
        return activity to confirmation
    }

    @Test
    fun aMealOpenedFromHomeIsChangedThere() {
        signIn("edit@example.org")
        val (activity, confirmation) = openFromHome("Porridge")
        val id = runBlocking { mealLogs().getMealLogs() }.body()!!.single().id
        // Unchanged, there is nothing to save.
        assertTrue(SemanticsProperties.Disabled in confirmation.nodes().tagged("mealLogSave").single().config)
        describeAndSave(confirmation, "Porridge with berries")

        until { activity.isFinishing }
        val kept = runBlocking { mealLogs().getMealLogs() }.body()!!.single()
        assertEquals(id to "Porridge with berries", kept.id to kept.description)
    }

    @Test
    fun aMealOpenedFromHomeIsDeletedThere() {
        signIn("delete@example.org")
        val (activity, confirmation) = openFromHome("Toast")
        val delete = confirmation.getString(R.string.delete)
        confirmation.nodes().filter { SemanticsActions.OnClick in it.config && delete in it.all().texts() }.minBy { it.all().size }.click()
        // The dialog asks first; confirmed, the log is deleted.
        until { confirmation.deleteQuestions().isNotEmpty() }
        confirmation.deleteQuestions().first().filter { SemanticsActions.OnClick in it.config && delete in it.all().texts() }.minBy { it.all().size }.click()

        until { activity.isFinishing }
        assertEquals(0, runBlocking { mealLogs().getMealLogs() }.body()!!.size)
    }

    /** Delete tapped, the question is asked in one dialog, not in two stacked on each other. */
    @Test
    fun aMealOpenedFromHomeAsksOnceBeforeDeleting() {
        signIn("delete.once@example.org")
        val (_, confirmation) = openFromHome("Muesli")
        val delete = confirmation.getString(R.string.delete)
        confirmation.nodes().filter { SemanticsActions.OnClick in it.config && delete in it.all().texts() }.minBy { it.all().size }.click()
        until { confirmation.deleteQuestions().isNotEmpty() }
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmation.deleteQuestions().size)
    }

    /** The picked picture is the saved meal log's picture: the stand-in keeps its image part. */
    @Test
    fun aPictureFromTheGalleryIsSentWithTheSavedMealLog() {
        signIn("gallery-saved@example.org")
        val (activity, host) = pickFromTheGallery()
        with(host.childFragmentManager.primaryNavigationFragment as MealLogConfirmationFragment) {
            waitFor { runCatching { laidOutTexts() }.isSuccess && nodes().tagged("mealLogSave").any { SemanticsProperties.Disabled !in it.config } }
            nodes().tagged("mealLogSave").single().click()
        }
        waitFor { activity.isFinishing }
        val api = (graph.getNetworkClient().context as NetworkManager).create(MealLogApi::class.java)
        assertNotNull(runBlocking { api.getMealLogs() }.body()!!.single().imageId)
    }

    /**
     * A recent meal with a picture (the camera's recents) logged again: the confirmation copies the stand-in's picture
     * into a file of the app's, and the new log sends it.
     */
    @Test
    fun aRecentMealWithAPictureIsLoggedAgainWithIt() {
        signIn("recent-picture@example.org")
        val picture = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        runBlocking { mealLogs().createMealLog(NetworkMealLog(null, "2026-03-03 07:30:00.000", "Porridge", null),
            picture.toRequestBody("image/jpeg".toMediaType())) }
        val (activity, host) = openCameraOnline()
        with((host.childFragmentManager.primaryNavigationFragment as MealLoggingCameraFragment).viewModel) {
            until { recentMealLogs != null }
            onRecentMealLogSelected(recentMealLogs!!.recents.single(), 0)
        }
        until { host.childFragmentManager.primaryNavigationFragment is MealLogConfirmationFragment }
        with(host.childFragmentManager.primaryNavigationFragment as MealLogConfirmationFragment) {
            until { mealLogViewModel.state.value.data.imageUrl?.let { File(it).exists() } == true }
            until { runCatching { laidOutTexts() }.isSuccess && nodes().tagged("mealLogSave").any { SemanticsProperties.Disabled !in it.config } }
            nodes().tagged("mealLogSave").single().click()
        }
        until { activity.isFinishing }
        val logs = runBlocking { mealLogs().getMealLogs() }.body()!!
        assertEquals(2, logs.size)
        val again = logs.maxBy { it.id }
        val url = graph.createHttpHelper().record.imageUrlFormat.format(Locale.ROOT, again.imageId, "false")
        val kept = (graph.okHttpClientHolder.get() as OkHttpClient).newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(picture, kept)
    }

    /** The camera from a home goal, online (so a picture is analysed); waits for the camera screen. */
    private fun openCameraOnline(): Pair<LogMealCameraActivity, NavHostFragment> {
        graph.createDataStorage().addLoggedSeriesMeasurement(MeasurementSeries.MEAL_LOG.seriesId.toString())
        val intent = Intent(context, LogMealCameraActivity::class.java)
            .putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.HomeGoal).setAction("openCamera")
        val activity = Robolectric.buildActivity(LogMealCameraActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        goOnline(activity)
        waitFor { host.childFragmentManager.primaryNavigationFragment is MealLoggingCameraFragment }
        return activity to host
    }

    /** Online, the camera's gallery way picks a picture; waits for the confirmation it opens. */
    private fun pickFromTheGallery(): Pair<LogMealCameraActivity, NavHostFragment> {
        val (activity, host) = openCameraOnline()
        val gallery = context.getString(R.string.meal_logging_gallery)
        with(host.childFragmentManager.primaryNavigationFragment as MealLoggingCameraFragment) {
            waitFor { runCatching { laidOutTexts() }.getOrDefault(emptyList()).contains(gallery) }
            nodes().filter { SemanticsActions.OnClick in it.config && gallery in it.all().texts() }.minBy { it.all().size }.click()
        }
        val picture = File(context.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        waitFor { host.childFragmentManager.primaryNavigationFragment is MealLogConfirmationFragment }
        return activity to host
    }
}
