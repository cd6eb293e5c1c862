package com.garvavia.settings

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.forceUpdate.ForceAppUpdateFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.squareup.moshi.Moshi
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AppConfig
import unnamed.AppVersionChecker
import unnamed.ForceUpdateViewModel
import unnamed.InAppUpdater
import unnamed.MobileUiPropertiesApi
import unnamed.ObservableToggle
import unnamed.PreferencesRepository
import unnamed.ProductKind
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.UpdateRequester

/** The store's update manager (Play's own fake) as the application's graph hands it to the gate. */
class StoreApplication : Application(), GeneratedComponentManager<Any> {
    val store by lazy { FakeAppUpdateManager(this) }
    private val component = object : GeneratedComponent, UpdateRequester {
        override fun updateManager() = InAppUpdater(store)
    }

    override fun generatedComponent(): Any = component

    override fun onCreate() = super.onCreate().also { com.garvavia.testing.rearmComposeDispatcher() }
}

/** The app-version gate (ForceAppUpdateFragment) with the stand-in's minimum version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoreApplication::class)
class ForceUpdateScreenTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<StoreApplication>()
    private val online = object : ObservableToggle {
        override val isEnabled = true
        override val enabledFlow = MutableStateFlow(true)
    }

    @After
    fun stop() = standIn.close()

    private fun gate(minimum: String): ForceAppUpdateFragment {
        standIn.call("PUT", "/stand-in/mobile-ui-properties/MINIMUM_VERSION_ANDROID_OVIVADIREKT", """{"property":"$minimum"}""")
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${standIn.port}/").client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
            .create(MobileUiPropertiesApi::class.java)
        val preferences = PreferencesRepository(SharedPreferencesStore(context.getSharedPreferences("gate", Context.MODE_PRIVATE)))
        val fragment = show(ForceAppUpdateFragment()) {
            ForceUpdateViewModel(AppVersionChecker(TimberLogger(), api, AppConfig(AppConfig.Flavor(ProductKind.Direct)), preferences),
                online, Dispatchers.IO)
        }
        fragment.navigatedTo(R.id.forceUpdateFragment)
        return fragment
    }

    /** The texts of the dialog shown last, if it still shows. */
    private fun dialogTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        return dialog.window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all().texts()
    }

    @Test
    fun aNewerMinimumKeepsTheGateAndItsUpdateGoesThroughTheStore() {
        // The store has nothing for this device while the backend asks for 1.90.0: the gate says so.
        val fragment = gate("1.90.0")
        waitFor { dialogTexts().contains(fragment.getString(R.string.force_update_not_supported)) }
        // Back does not leave the gate.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(fragment.requireActivity().isFinishing)
        assertTrue(fragment.isResumed)

        // With an update in the store, "update now" starts its immediate flow.
        context.store.setUpdateAvailable(200, AppUpdateType.IMMEDIATE)
        fragment.nodes().tagged("updateNow").single().click()
        waitFor { context.store.isImmediateFlowVisible }
    }

    @Test
    fun aMinimumThisBuildMeetsShowsNoUnsupportedDialog() {
        val fragment = gate("1.81.0")
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        assertTrue(dialogTexts().isEmpty())
        assertEquals(1, fragment.nodes().tagged("forceUpdate").size)
    }
}
