package com.garvavia.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import coil.compose.AsyncImagePainter
import com.garvavia.ui.home.HomeFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.main.MainActivity
import com.garvavia.ui.userImage.UserImageFragment
import com.garvavia.ui.userImage.UserImageViewModel
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.SessionPreferences

/**
 * Under the real application, the profile picture screen as settings open it: a picture chosen from the
 * gallery is shown, and saving it sends it to the stand-in (not while it can't be read), which serves it
 * where the app reads it; the screen then closes, and the settings' and the home's avatars show it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserImageScreenTest : StandInTestBase() {
    @Test
    fun aPictureChosenFromTheGalleryIsSavedAsTheProfilePicture() {
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        val patient = SignedInPatient(standIn, "picture@example.org")
        val graph = context.generatedComponent() as AppModule
        (graph.authManagerProvider.get() as SessionPreferences).login("picture@example.org", "secret")
        val http = patient.retrofit.callFactory() as OkHttpClient
        fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute()
        val userId = Regex("\"userId\":\\s*(\\d+)")
            .find(get("http://127.0.0.1:${standIn.port}/rest/mobile-api/v5/features-configuration.json").use { it.body!!.string() })!!
            .groupValues[1].toInt()
        // Where home and settings read the picture (FeaturesConfigCache.formatUserPath).
        val pictureUrl = String.format(Locale.ENGLISH, graph.createHttpHelper().record.profileImageUrlFormat, userId)
        val picture = File(context.cacheDir, "gallery.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController.navigate(R.id.navigateToSettings)
        navController.navigate(R.id.navigateToUserImage)
        ShadowLooper.idleMainLooper()
        val navHost = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single()
        val screen = navHost.childFragmentManager.primaryNavigationFragment as UserImageFragment

        // What the main screen started before is set aside; the gallery is opened and a picture chosen there.
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        val gallery = context.getString(R.string.meal_logging_gallery)
        with(screen) {
            waitFor { runCatching { laidOutTexts() }.getOrDefault(emptyList()).contains(gallery) }
            nodes().filter { SemanticsActions.OnClick in it.config && gallery in it.all().texts() }.minBy { it.all().size }.click()
        }
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        // The chosen picture is shown on the "change your picture" screen, with its message and save button.
        val message = context.getString(R.string.change_your_picture_message)
        waitFor { runCatching { screen.laidOutTexts() }.getOrDefault(emptyList()).contains(message) }
        assertTrue(context.getString(R.string.change_your_picture_title) in screen.laidOutTexts())
        // A picture that can't be read is not sent (PhotoUploader); it stays to be sent again.
        val viewModel = ViewModelProvider(screen)[UserImageViewModel::class.java]
        val prepared = File(viewModel.pendingSavePath!!)
        val kept = File(prepared.path + ".kept").also { prepared.renameTo(it) }
        runBlocking { viewModel.savePhotoAsync(prepared.path) }
        assertEquals(prepared.path, viewModel.pendingSavePath)
        kept.renameTo(prepared)
        assertEquals(404, get(pictureUrl).use { it.code })
        val save = context.getString(R.string.save)
        with(screen) { nodes().filter { SemanticsActions.OnClick in it.config && save in it.all().texts() }.minBy { it.all().size }.click() }

        waitFor { navController.currentDestination?.id == R.id.settingsFragment }
        val served = get(pictureUrl).use { it.body!!.bytes() }
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), served.take(2))
        waitFor { avatarShown(navHost.childFragmentManager.primaryNavigationFragment as SettingsFragment) }
        navController.popBackStack()
        waitFor { (navHost.childFragmentManager.primaryNavigationFragment as? HomeFragment)?.let(::avatarShown) == true }
    }

    /** Whether the screen's avatar (the image described "User profile image") shows the picture it loaded. */
    private fun avatarShown(screen: Fragment): Boolean = runCatching {
        screen.laidOutTexts()
        val avatar = screen.nodes().first { "User profile image" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
        val painter = avatar.layoutInfo.getModifierInfo().map { it.modifier }.filterIsInstance<InspectableValue>()
            .flatMap { it.inspectableElements.toList() }.first { it.name == "painter" }.value as AsyncImagePainter
        painter.state is AsyncImagePainter.State.Success
    }.getOrDefault(false)
}
