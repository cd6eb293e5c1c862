package com.garvavia.ui.mainMeasurementsMenuUi.menuList

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.DataStorage
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.MeasurementMenuViewModel
import unnamed.MeasurementSeries
import unnamed.PreferenceKey
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger

/**
 * The add-measurement list: the user's kept order first, then every other menu series in the default
 * order, a series behind a feature only while the account's features configuration enables it.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementsListViewModelTest {
    private val standIn = BackendStandIn()
    private val moshi = Moshi.Builder().build()
    /**
     * Unconfined runs launched work on the calling thread at once; the supervisor job keeps one
     * failed child from cancelling the others, and the scope is cancelled after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * One store for the preferences repository, the features cache and the menu view model, so the
     * order written below reaches the view model.
     */
    private val storage: DataStorage = SharedPreferencesStore(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("menu_test", Context.MODE_PRIVATE)
    )
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val accountUuid = patient.uuid
    private val retrofit: Retrofit = patient.retrofit

    @After
    fun stop() {
        scope.cancel()
        standIn.close()
    }

    @Test
    fun keptOrderFirstThenTheRestAndFlaggedSeriesOnlyWhenEnabled() = runBlocking {
        // Only SAXENDA is enabled, so WEGOVY, behind a feature that is not enabled, has to stay
        // out of the list.
        standIn.call("PUT", "/stand-in/accounts/$accountUuid/features-configuration",
            """{"enabledFunctionalities":[{"name":"SAXENDA"}]}""")
        val features = FeaturesConfigRepository(
            Dispatchers.Unconfined, Dispatchers.Unconfined, scope, retrofit.create(FeaturesConfigApi::class.java),
            PreferencesRepository(storage), FeaturesConfigCache(storage, moshi, TimberLogger()), null, FeaturesMapper(),
            FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
        )
        // Fetched before the view model is built, since the state below is read at once, without
        // waiting.
        features.fetchConfiguration()
        // Comma-separated series ids; "x" is no number, and the expected list shows nothing for
        // it.
        storage.putString(PreferenceKey.PREFERRED_MEASUREMENTS.key, "13,9,x")

        val viewModel = MeasurementsListViewModel(SavedStateHandle(), MeasurementMenuViewModel(features, storage), TimberLogger())
        val series = viewModel.state.value.data.menuItems.map { it.series }

        // List subtraction keeps the default order of what remains: every menu series except the
        // two kept ones and WEGOVY.
        val rest = MeasurementSeries.getMenuItems().map { it.series } -
            listOf(MeasurementSeries.WEIGHT, MeasurementSeries.BLOOD_PRESSURE, MeasurementSeries.WEGOVY)
        assertEquals(listOf(MeasurementSeries.WEIGHT, MeasurementSeries.BLOOD_PRESSURE) + rest, series)
    }
}
