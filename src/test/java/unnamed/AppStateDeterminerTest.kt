package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import retrofit2.Retrofit

/**
 * The app state the push service asks before showing anything: not defined until determined; a
 * device that isn't rooted is safe to use; a rooted one (a build signed with test keys) is not.
 */
@RunWith(RobolectricTestRunner::class)
class AppStateDeterminerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun determiner() =
        AppStateDeterminer(
            TimberLogger(),
            RootChecker(),
            // Not asked: the update requirement is not part of the state yet.
            AppVersionChecker(
                TimberLogger(),
                Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(MobileUiPropertiesApi::class.java),
                AppConfig(AppConfig.Flavor(ProductKind.Direct)),
                PreferencesRepository(SharedPreferencesStore(context.getSharedPreferences("app_state_test", Context.MODE_PRIVATE))),
            ),
        )

    @Test
    fun notDefinedUntilDetermined() {
        val state = determiner()
        assertEquals(IntegrityStatus.NotDefined, state.policy)
        assertFalse(state.isEnabled)
    }

    @Test
    fun aDeviceThatIsNotRootedIsSafeToUse() {
        ShadowBuild.setTags("release-keys")
        val state = determiner().also { runBlocking { it.fetchData() } }
        assertEquals(IntegrityStatus.SafeToUse, state.policy)
        assertTrue(state.isEnabled)
    }

    @Test
    fun aRootedDeviceIsNot() {
        ShadowBuild.setTags("test-keys")
        val state = determiner().also { runBlocking { it.fetchData() } }
        assertEquals(IntegrityStatus.DeviceRooted, state.policy)
        assertFalse(state.isEnabled)
    }
}
