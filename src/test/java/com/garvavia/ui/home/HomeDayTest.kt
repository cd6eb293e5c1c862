package com.garvavia.ui.home

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.measurement.model.request.NetworkMealLog
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.main.MainActivity
import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.MealLogApi
import unnamed.SessionPreferences

/**
 * Under the real application, the home dashboard's day holds the patient's logs as the stand-in keeps
 * them: a meal whose picture is still being analysed makes the dashboard fetch its day again; and the
 * app bar's badge counts the messages unread in the patient's chats.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDayTest : StandInTestBase() {
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    private fun homeOf(email: String): HomeViewModel {
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val home = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment as HomeFragment
        return ViewModelProvider(home)[HomeViewModel::class.java]
    }

    private fun HomeViewModel.today() = state.value.data.daysData.firstOrNull { it.date == LocalDate.now() }

    @Test
    fun aMealStillBeingAnalysedHasItsDayFetchedAgain() {
        val email = "home.meal@example.org"
        val meals = SignedInPatient(standIn, email).api<MealLogApi>()
        // Logged now, as the app sends it (UTC, DateTimeHelper.formatUtc's pattern).
        val now = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now(ZoneOffset.UTC))
        val meal = runBlocking { meals.createMealLog(NetworkMealLog(null, now, "Porridge", null), null) }.body()!!
        val viewModel = homeOf(email)
        // Today's meal log gives the day its meal overview; its analysis is pending (none yet, just logged).
        awaitUntil(30_000) { viewModel.today()?.mealLoggingOverviewData != null }
        assertNotNull(viewModel.today()!!.mealLoggingOverviewData)

        // The log is gone on the backend; the dashboard learns it only by fetching the day again, seven seconds on.
        runBlocking { meals.deleteMealLog(meal.id) }
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        awaitUntil(10_000) { viewModel.today()?.mealLoggingOverviewData == null }
        assertNull(viewModel.today()!!.mealLoggingOverviewData)
    }

    @Test
    fun theAppBarBadgeCountsTheChatsUnreadMessagesUntilTheChatIsRead() {
        val email = "home.badge@example.org"
        val moshi = Moshi.Builder().build()
        fun id(json: String, key: String) = (moshi.adapter(Map::class.java).fromJson(json)!![key] as Double).toLong()
        val patientId = id(standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat"}"""), "userId")
        val coachId = id(standIn.call("POST", "/stand-in/accounts",
            """{"email":"coach.badge@example.org","password":"secret","firstName":"Carla","roles":["coach"]}"""), "userId")
        val chatId = id(standIn.call("POST", "/stand-in/chats",
            """{"title":"Coach","participants":[{"userId":$patientId,"type":"PATIENT"},{"userId":$coachId,"type":"COACH"}]}"""), "id")
        standIn.call("POST", "/stand-in/chats/$chatId/messages", """{"fromUserId":$coachId,"text":"Hi Pat"}""")
        standIn.call("POST", "/stand-in/chats/$chatId/messages", """{"fromUserId":$coachId,"text":"Did you log your lunch?"}""")
        // The main screen's start reads the chats' new messages.
        val viewModel = homeOf(email)
        awaitUntil(30_000) { viewModel.state.value.data.appBarBadge == 2 }
        assertEquals(2, viewModel.state.value.data.appBarBadge)

        graph.dataManagerProvider.get().markAsRead(chatId)
        awaitUntil { viewModel.state.value.data.appBarBadge == 0 }
        assertEquals(0, viewModel.state.value.data.appBarBadge)
    }
}
