package com.garvavia.onboarding

import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.loggedIn
import com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import unnamed.AnswerViewHolder
import unnamed.AppModule
import unnamed.MeasurementInputFragment
import unnamed.NetworkStatusMonitor
import unnamed.OnboardingQuestionFragment

/** Runs the main looper (its clock too, for scrolling pages, compose frames and delays) until [what] holds. */
fun waitFor(what: () -> Boolean) {
    awaitUntil(60_000) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); what() }
    assertTrue(what())
}

/** A new patient [email] on the stand-in, with the onboarding to show, logged in through the graph; its uuid. */
fun BackendStandIn.newPatient(email: String): String {
    val uuid = JSONObject(call("POST", "/stand-in/accounts",
        """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")).getString("uuid")
    call("PUT", "/stand-in/accounts/$uuid/features-configuration", """{"showAppOnboarding":true,"dietRequirementsSubmitted":false}""")
    loggedIn(email)
    return uuid
}

/** What the stand-in keeps of the patient [uuid] under [kind] (onboarding-info, onboarding-diga). */
fun BackendStandIn.sent(uuid: String, kind: String) = JSONArray(call("GET", "/stand-in/accounts/$uuid/$kind"))

/**
 * DtxOnboardingActivity, as the graph makes it for a logged-in patient, online as the process's start and the
 * system's network callback tell the app's monitor; its pager once shown. Closed with the test.
 */
class DtxOnboarding : AutoCloseable {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val network = (app.generatedComponent() as AppModule).environmentMonitorProvider.get() as NetworkStatusMonitor
    val controller: ActivityController<DtxOnboardingActivity> = Robolectric.buildActivity(DtxOnboardingActivity::class.java).setup()
    val pager: OnboardingPagerViewFragment

    init {
        network.onStart(controller.get())
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is OnboardingPagerViewFragment }
        pager = host.childFragmentManager.primaryNavigationFragment as OnboardingPagerViewFragment
    }

    override fun close() {
        network.onStop(controller.get())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

val OnboardingPagerViewFragment.step get() = progressViewModel.step.value!!

/** The page of the current step, once it is shown. */
inline fun <reified T : Fragment> OnboardingPagerViewFragment.page(): T {
    waitFor { step >= 1 && getFragments()[step - 1].let { it is T && it.isResumed && it.view != null } }
    return getFragments()[step - 1] as T
}

/** Next, once it is enabled; the step after. */
fun OnboardingPagerViewFragment.next() {
    waitFor { nextButton.isEnabled }
    val before = step
    nextButton.performClick()
    waitFor { step != before }
}

/** Taps the answer's row on a question page. */
fun OnboardingQuestionFragment.pick(answer: String) {
    lateinit var row: AnswerViewHolder
    waitFor {
        val list = view?.findViewById<RecyclerView>(R.id.onboarding_list_view)
        (0 until (list?.childCount ?: 0)).map { list!!.getChildViewHolder(list.getChildAt(it)) as AnswerViewHolder }
            .firstOrNull { it.namespace == answer }?.also { row = it } != null
    }
    row.itemView.performClick()
}

fun MeasurementInputFragment.type(value: String) = inputView!!.valueField.setText(value)
