package com.garvavia.chat

import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FeaturesConfigApi

/**
 * Under the real application, the coach's picture in the chat's title bar shows the coach's profile as the
 * backend keeps it (the first commit shows the coach there; the group chat's details screen has only its
 * notification settings).
 */
@RunWith(RobolectricTestRunner::class)
class ChatCoachProfileGraphTest : StandInTestBase() {
    private val json = Moshi.Builder().build().adapter(Map::class.java)

    private fun id(answer: String, key: String) = (json.fromJson(answer)!![key] as Double).toLong()

    @Test
    @OptIn(ExperimentalComposeUiApi::class)
    fun theCoachsPictureInTheChatsTitleBarShowsTheCoachsProfile() {
        val patient = SignedInPatient(standIn, "profile@example.org")
        val patientId = runBlocking { patient.api<FeaturesConfigApi>().fetchFeatures().body()!!.userId }
        val coachId = id(standIn.call("POST", "/stand-in/accounts",
            """{"email":"carla@example.org","password":"secret","firstName":"Carla","roles":["coach"]}"""), "userId")
        standIn.call("POST", "/stand-in/chats",
            """{"title":"Coach","participants":[{"userId":$patientId,"type":"PATIENT"},{"userId":$coachId,"type":"COACH"}]}""")
        standIn.call("PUT", "/stand-in/coach-profiles/$coachId",
            """{"nameInProfile":"Carla Berg","textLine1":"Dietitian","textLine2":"Diabetes care"}""")

        val activity = signedInMainScreen("profile@example.org", BottomMenuSelection.Chat)
        awaitUntil(30_000) { activity.shownScreen() is ChatFragment }
        (activity.shownScreen() as ChatFragment).coachAvatarView.performClick()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        fun card() = content.getChildAt(content.childCount - 1).composeRoot()
            ?.apply { measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode?.all()?.texts()
        // A single chat's card: the name in the profile, the profile's lines as its subtitle.
        awaitUntil(30_000) { card() == listOf("Carla Berg", "Dietitian, Diabetes care") }
        assertEquals(listOf("Carla Berg", "Dietitian, Diabetes care"), card())
    }
}
