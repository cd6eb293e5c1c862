package com.garvavia.ui.mainMeasurementsMenuUi

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import com.garvavia.measurement.MeasurementJourney
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.testing.until
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.titleRes

/**
 * The measurement menu's edit list, opened from the add sheet's edit icon: its rows read the series' titles, a series
 * moved up into the first five keeps its new place, which the add sheet then shows, and the back arrow leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class EditMenuMeasurementsListScreenTest : MeasurementJourney() {
    private fun SemanticsNode.described(): List<String> =
        (listOf(this) + children).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun EditMenuMeasurementsListFragment.button(description: String) =
        nodes().first { it.config.contains(SemanticsActions.OnClick) && description in it.described() }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aSeriesMovedUpKeepsItsNewPlaceAndBackLeaves() {
        val main = signUp("edit@example.org")
        main.findViewById<BottomNavigationView>(R.id.activity_bottom_menu)!!.menu.performIdentifierAction(R.id.addMeasurement, 0)
        until { dialogNodes().tagged("edit_action").isNotEmpty() }
        dialogNodes().tagged("edit_action").single().click()
        until { main.supportFragmentManager.all().any { it is EditMenuMeasurementsListFragment && it.view != null } }
        val fragment = main.supportFragmentManager.all().filterIsInstance<EditMenuMeasurementsListFragment>().single()
        val viewModel = fragment.viewModel
        val before = viewModel.state.value.data.items.filterNotNull()
        // Each row reads its series' title.
        val title = fragment.getString(before[5].titleRes)
        until { fragment.laidOutTexts().contains(title) }

        // The sixth series, first of the rest, moved up one place: into the quick-access five.
        fragment.button(fragment.getString(R.string.edit_measurements_menu_up) + " " + title).click()
        val moved = before.toMutableList().apply { add(4, removeAt(5)) }
        until { viewModel.state.value.data.items == moved.take(5) + null + moved.drop(5) }

        val navController = fragment.findNavController()
        fragment.button(fragment.getString(R.string.edit_measurements_menu_back)).click()
        until { navController.currentDestination?.id != R.id.editMeasurementsMenuListFragment }
        // The add sheet shows the new five, then its entry to the list.
        assertEquals(moved.take(5), main.addSheet().dropLast(1))
    }
}
