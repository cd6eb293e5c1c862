package com.garvavia.ui.mainMeasurementsMenuUi

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.DataStorage
import unnamed.EditMenuMeasurementsListViewModel
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.MeasurementMenuViewModel
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger

/**
 * The measurement menu's edit list: a series moved up is kept in that place, so the add-measurement list
 * shows the new order, and the edit list shows it again with the quick-access five above the separator.
 */
@RunWith(RobolectricTestRunner::class)
class EditMenuMeasurementsListViewModelTest {
    private val standIn = BackendStandIn()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val storage: DataStorage = SharedPreferencesStore(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("edit_menu_test", Context.MODE_PRIVATE)
    )
    private val patient = SignedInPatient(standIn, "edit@example.org")

    @After
    fun stop() {
        scope.cancel()
        standIn.close()
    }

    @Test
    fun aSeriesMovedUpKeepsItsNewPlace() {
        val features = FeaturesConfigRepository(
            Dispatchers.Unconfined, Dispatchers.Unconfined, scope, patient.retrofit.create(FeaturesConfigApi::class.java),
            PreferencesRepository(storage), FeaturesConfigCache(storage, Moshi.Builder().build(), TimberLogger()), null, FeaturesMapper(),
            FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
        )
        val menu = MeasurementMenuViewModel(features, storage)
        val viewModel = EditMenuMeasurementsListViewModel(menu, Dispatchers.Unconfined, TimberLogger())
        val before = viewModel.state.value.data.items.filterNotNull()
        assertEquals(null, viewModel.state.value.data.items[5])

        // The sixth series, first of the rest, moved up one place: into the quick-access five.
        val moved = before.toMutableList().apply { add(4, removeAt(5)) }
        viewModel.onItemsReordered(moved)

        awaitUntil { viewModel.state.value.data.items.filterNotNull() == moved }
        assertEquals(moved.take(5) + null + moved.drop(5), viewModel.state.value.data.items)
        val list = MeasurementsListViewModel(SavedStateHandle(), MeasurementMenuViewModel(features, storage), TimberLogger())
        assertEquals(moved, list.state.value.data.menuItems)
    }
}
