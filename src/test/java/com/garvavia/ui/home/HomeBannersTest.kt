/*
 * Checks BannerResolver against patient actions served by standIn. Each test seeds the onboarding
 * finish date and an action list over standIn's HTTP calls. It then fetches the actions through
 * PatientActionsApi on the patient's authenticated Retrofit and maps each banner through the
 * resolver. The resolver reads the features configuration through a FeaturesConfigRepository
 * backed by the same client and by SharedPreferences. The tests then set shown-flags in those
 * preferences and watch a doctor-report banner turn into null. The Unconfined dispatchers start
 * the repository's work at once on the current thread instead of queueing it.
 */
package com.garvavia.ui.home

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import unnamed.BannerResolver
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.DataStorage
import unnamed.DateTimeHelper
import unnamed.EventType
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.LocaleContext
import unnamed.PatientActionsApi
import unnamed.PreferenceKey
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.SideEffect
import unnamed.TimberLogger
import unnamed.preferences

/**
 * The home banners: the patient's open actions fetched from the stand-in (GET v6/patient-actions)
 * and turned into the banners the dashboard shows; a doctor-report banner once marked shown is gone.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBannersTest {
    private val standIn = BackendStandIn()
    private val moshi = Moshi.Builder().build()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage: DataStorage =
        SharedPreferencesStore(context.getSharedPreferences("home_banners_test", Context.MODE_PRIVATE))
    /**
     * SupervisorJob stops one failed child from cancelling the whole scope. stop() cancels the
     * scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * JUnit builds a new instance for each test method, so each test gets its own signed-in
     * account. accountUuid and retrofit below read this property, so it must come first.
     */
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val accountUuid = patient.uuid
    private val retrofit: Retrofit = patient.retrofit

    @After
    fun stop() {
        // The scope is cancelled before standIn closes, so the repository's coroutines end before
        // their server does.
        scope.cancel()
        standIn.close()
    }

    /**
     * Kotlin runs property initialisers in text order. This property and resolver must follow
     * storage, scope and retrofit, which they read.
     */
    private val preferences = PreferencesRepository(storage)
    /**
     * The features configuration is fetched through FeaturesConfigApi on the patient's client.
     * That is how the onboarding date PUT to standIn reaches the resolver's date checks.
     */
    private val resolver = BannerResolver(
        FeaturesConfigRepository(Dispatchers.Unconfined, Dispatchers.Unconfined, scope,
            retrofit.create(FeaturesConfigApi::class.java), preferences, FeaturesConfigCache(storage, moshi, TimberLogger()),
            null, FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger()),
        preferences,
        DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance()),
        TimberLogger(),
    )

    /**
     * Fetches the actions afresh on every call and resolves each banner in order. The result keeps
     * one entry per action, with null where the resolver yields no banner. A failed response
     * leaves body() null, and the !! throws.
     */
    private suspend fun banners(): List<SideEffect?> =
        retrofit.create(PatientActionsApi::class.java).getPatientActions().body()!!.banners.map { resolver(it) }

    @Test
    fun openActionsBecomeBannersAndAShownDoctorReportIsGone() = runBlocking {
        // Seven weeks into the programme: the half-time doctor report is due.
        standIn.call("PUT", "/stand-in/accounts/$accountUuid/features-configuration",
            """{"appOnboardingDateFinished":"${LocalDate.now().minusWeeks(7)}"}""")
        // Five actions in a fixed order. The expected list below matches them position by
        // position.
        standIn.call("PUT", "/stand-in/accounts/$accountUuid/patient-actions", """{"items":[
            {"action_type":"BOOK_APPOINTMENT","action_metadata":{"schedulerUrl":"https://book.example/slot"}},
            {"action_type":"SURVEY","action_metadata":{}},
            {"action_type":"REVIEW_DOCTOR_REPORT"},
            {"action_type":"VIDEO_CALL","action_metadata":{"startDate":"2026-12-20T10:00","endDate":"2026-12-20T10:30","meetingGuestRoomUrl":"https://call.example/r"}},
            {"action_type":"GRASP_END_OF_PROGRAMME_IMPLICATIONS","action_metadata":{"hasNextCode":true}}]}""")

        // Seven weeks after onboarding, the doctor report resolves to the half-time one,
        // isHalfTime true.
        assertEquals(listOf(
            SideEffect.BookAppointment("https://book.example/slot"),
            // A survey without its link is no banner.
            null,
            SideEffect.DoctorReport(isHalfTime = true),
            SideEffect.VideoCall("2026-12-20T10:00", "2026-12-20T10:30", "https://call.example/r"),
            // Without a subscription end (the licence server's) there is no end-of-programme notice.
            null,
        ), banners())

        // The half-time shown flag is written straight into the preferences, with no UI involved.
        preferences.preferences.putBoolean(PreferenceKey.DIGA_HALF_OF_PROGRAMME_SHOWN.key, true)
        // Index 2 is the REVIEW_DOCTOR_REPORT action, the third item seeded above.
        assertEquals(null, banners()[2])
    }

    @Test
    fun theFinalReportComesFromWeekTwelveUntilShownAndNoActionsMeanNoBanners() = runBlocking {
        // Twelve weeks after onboarding, the same action resolves to the final report, isHalfTime
        // false.
        standIn.call("PUT", "/stand-in/accounts/$accountUuid/features-configuration",
            """{"appOnboardingDateFinished":"${LocalDate.now().minusWeeks(12)}"}""")
        standIn.call("PUT", "/stand-in/accounts/$accountUuid/patient-actions", """{"items":[{"action_type":"REVIEW_DOCTOR_REPORT"}]}""")
        // single() fails unless exactly one banner comes back.
        val report = retrofit.create(PatientActionsApi::class.java).getPatientActions().body()!!.banners.single()
        assertEquals(EventType.REVIEW_DOCTOR_REPORT, report.bannerType)
        assertEquals(SideEffect.DoctorReport(isHalfTime = false), resolver(report))

        // It is the end-of-programme flag, not the half-time one, that hides the final report. The
        // action still yields an entry, now null.
        preferences.preferences.putBoolean(PreferenceKey.DIGA_END_OF_PROGRAMME_SHOWN.key, true)
        assertEquals(listOf(null), banners())

        // An empty item list gives an empty banner list, not a list of nulls.
        standIn.call("PUT", "/stand-in/accounts/$accountUuid/patient-actions", """{"items":[]}""")
        assertTrue(banners().isEmpty())
    }
}
