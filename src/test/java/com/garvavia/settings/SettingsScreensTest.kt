package com.garvavia.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.garvavia.appointments.model.Appointment
import com.garvavia.appointments.ui.list.AppointmentsFragment
import com.garvavia.deleteAccount.DeleteAccountFragment
import com.garvavia.deleteAccount.DeleteAccountViewModel
import com.garvavia.diga.R
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AccountInteractor
import unnamed.AppointmentMapper
import unnamed.AppointmentRepository
import unnamed.AppointmentsViewModel
import unnamed.DeleteAccountArgs
import unnamed.SuspendBooleanCallback
import unnamed.TimberLogger
import unnamed.Transformer

/**
 * The settings' screens as fragments under Robolectric, each given the view model the graph would
 * hand it (put into the fragment's store before its view is made), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val standIn = BackendStandIn()

    @After
    fun stop() = standIn.close()

    /** The app's main graph with its fragment destinations only recorded, not shown. */
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private fun View.composeRoot(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() }
        }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun Fragment.nodes(): List<SemanticsNode> =
        requireView().composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()

    private fun List<SemanticsNode>.tagged(tag: String) =
        filter { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }

    private fun List<SemanticsNode>.texts() =
        flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /** Shows [fragment] in an activity, its view model [viewModel] put in its store on attach. */
    private fun <F : Fragment> show(fragment: F, viewModel: () -> ViewModel): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                val made = viewModel()
                ViewModelProvider(f, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = made as T
                })[made.javaClass]
            }
        }, false)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    private val now = LocalDateTime.now().withNano(0)
    private fun at(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toOffsetDateTime().toString()

    private fun appointmentsScreen(patient: SignedInPatient) = show(AppointmentsFragment()) {
        AppointmentsViewModel(TimberLogger(), Dispatchers.Unconfined,
            AppointmentRepository(patient.api(), AppointmentMapper(TimberLogger()), Dispatchers.IO) { now })
    }

    @Test
    fun appointmentsListShowsThePatientsAppointmentsAndATapOpensItsDetails() {
        val patient = SignedInPatient(standIn, "pat@example.org")
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/appointments", """[
            {"startDateTime":"${at(now.plusDays(3))}","eventType":"APPOINTMENT_PHONE_CALL","durationMinutes":30,"coachFirstName":"Ana","coachLastName":"Roth"},
            {"startDateTime":"${at(now.plusDays(1))}","eventType":"APPOINTMENT_IN_PERSON","durationMinutes":45,"coachFirstName":"Ben","coachLastName":"Kurz"}
        ]""")
        val fragment = appointmentsScreen(patient)
        val navController = NavController(fragment.requireContext()).apply {
            navigatorProvider.addNavigator(Screens())
            setGraph(R.navigation.main_navigation)
            navigate(R.id.appointmentsFragment)
        }
        Navigation.setViewNavController(fragment.requireView(), navController)

        waitFor { fragment.nodes().tagged("appointment_row").size == 2 }
        val rows = fragment.nodes().tagged("appointment_row")
        // Soonest first: Ben's visit tomorrow, then Ana's call.
        assertTrue(rows[0].all().texts().contains("Ben Kurz"))
        assertTrue(rows[1].all().texts().contains("Ana Roth"))

        rows[1].config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { navController.currentDestination?.id == R.id.appointmentDetailsFragment }
        val opened = navController.currentBackStackEntry!!.arguments!!.getParcelable<Appointment>("appointment")!!
        assertEquals("Ana Roth", opened.coach)
    }

    @Test
    fun noAppointmentsShowsTheEmptyStateAndAFailedLoadTheErrorState() {
        val patient = SignedInPatient(standIn, "pat@example.org")
        val empty = appointmentsScreen(patient)
        waitFor { empty.nodes().tagged("emptyState").isNotEmpty() }
        assertTrue(empty.nodes().tagged("appointment_row").isEmpty())

        standIn.close()
        val failed = appointmentsScreen(patient)
        waitFor { failed.nodes().tagged("errorState").isNotEmpty() }
    }

    @Test
    fun deleteAccountScreenShowsWhatDeletionMeansWithThreeAndThreePoints() {
        val fragment = show(DeleteAccountFragment()) {
            DeleteAccountViewModel(Dispatchers.Unconfined, TimberLogger(), object : AccountInteractor {},
                object : Transformer { override suspend fun transform(): Any? = null },
                object : SuspendBooleanCallback { override suspend fun handle(deepLink: Boolean) {} },
                DeleteAccountArgs(false))
        }
        val text = fragment.nodes().texts().joinToString("\n")
        val res = fragment.resources
        assertTrue(text.contains(res.getString(R.string.delete_account_screen_header_1)))
        assertTrue(text.contains(res.getString(R.string.delete_account_screen_paragraph_3)))
        // This screen always shows section 2's middle point, never section 1's fourth.
        assertTrue(text.contains(res.getString(R.string.delete_account_screen_paragraph_2_bulletpoint_2)))
        assertFalse(text.contains(res.getString(R.string.delete_account_screen_paragraph_1_bulletpoint_4)))
    }
}
