package com.garvavia.ui.mainMeasurementsMenuUi

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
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
import unnamed.BaseActivity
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
 * The measurement menu's edit list (main_navigation's editMeasurementsMenuListFragment): a series moved up
 * keeps its new place, which the add-measurement list then shows, and the back arrow leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class EditMenuMeasurementsListScreenTest {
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

    private fun SemanticsNode.described(): List<String> =
        (listOf(this) + children).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun EditMenuMeasurementsListFragment.button(description: String) =
        nodes().first { it.config.contains(SemanticsActions.OnClick) && description in it.described() }

    @Test
    fun aSeriesMovedUpKeepsItsNewPlaceAndBackLeaves() {
        val features = FeaturesConfigRepository(
            Dispatchers.Unconfined, Dispatchers.Unconfined, scope, patient.retrofit.create(FeaturesConfigApi::class.java),
            PreferencesRepository(storage), FeaturesConfigCache(storage, Moshi.Builder().build(), TimberLogger()), null, FeaturesMapper(),
            FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
        )
        val viewModel = EditMenuMeasurementsListViewModel(MeasurementMenuViewModel(features, storage), Dispatchers.Unconfined, TimberLogger())
        val before = viewModel.state.value.data.items.filterNotNull()
        val fragment = show(EditMenuMeasurementsListFragment(), BaseActivity::class.java) { viewModel }
        val navController = fragment.navigatedTo(R.id.editMeasurementsMenuListFragment)
        waitFor { fragment.laidOutTexts().contains(before[5].series.name) }

        // The sixth series, first of the rest, moved up one place: into the quick-access five.
        fragment.button(fragment.getString(R.string.edit_measurements_menu_up) + " " + before[5].series.name).click()
        val moved = before.toMutableList().apply { add(4, removeAt(5)) }
        waitFor { viewModel.state.value.data.items == moved.take(5) + null + moved.drop(5) }
        val list = MeasurementsListViewModel(SavedStateHandle(), MeasurementMenuViewModel(features, storage), TimberLogger())
        assertEquals(moved, list.state.value.data.menuItems)

        fragment.button(fragment.getString(R.string.edit_measurements_menu_back)).click()
        waitFor { navController.currentDestination?.id != R.id.editMeasurementsMenuListFragment }
    }
}
