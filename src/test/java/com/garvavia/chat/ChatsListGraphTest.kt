package com.garvavia.chat

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.MyApplication
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.chat.old.ChatsListFragment
import com.garvavia.diga.R
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule
import unnamed.FeaturesConfigApi

/**
 * Under the real application, a patient with two chats finds them listed in the chat tab (the tab bar staying), the
 * one with the latest message first with its last message, the one with unread messages marked, and a tap opens one.
 */
@RunWith(RobolectricTestRunner::class)
class ChatsListGraphTest : StandInTestBase() {
    /**
     * An untyped Map adapter, so every JSON number it decodes comes back as a Double.
     */
    private val json = Moshi.Builder().build().adapter(Map::class.java)

    /**
     * A userId of 7 is decoded as 7.0, and the cast and toLong() give 7L.
     */
    private fun id(answer: String, key: String) = (json.fromJson(answer)!![key] as Double).toLong()

    @Test
    fun aPatientsTwoChatsAreListedInTheChatTabTheUnreadOneMarkedAndATapOpensOne() {
        val patient = SignedInPatient(standIn, "chats@example.org")
        val patientId = runBlocking { patient.api<FeaturesConfigApi>().fetchFeatures().body()!!.userId }
        val coachId = id(standIn.call("POST", "/stand-in/accounts",
            """{"email":"carla@example.org","password":"secret","firstName":"Carla","roles":["coach"]}"""), "userId")
        // The one-to-one chat: the patient and the coach, no other patient.
        val coachChat = id(standIn.call("POST", "/stand-in/chats",
            """{"title":"Coach","participants":[{"userId":$patientId,"type":"PATIENT"},{"userId":$coachId,"type":"COACH"}]}"""), "id")
        val otherId = id(standIn.call("POST", "/stand-in/accounts", """{"email":"sam.chats@example.org","firstName":"Sam"}"""), "userId")
        // The group chat adds the second patient; its title is what the list shows for it.
        val groupChat = id(standIn.call("POST", "/stand-in/chats",
            """{"title":"Walking group","participants":[{"userId":$patientId,"type":"PATIENT"},{"userId":$otherId,"type":"PATIENT"},{"userId":$coachId,"type":"COACH"}]}"""), "id")
        // Only the coach chat gets a message, which makes it the chat with the latest message and
        // the only one with something unread.
        standIn.call("POST", "/stand-in/chats/$coachChat/messages", """{"fromUserId":$coachId,"text":"See you on Monday"}""")

        val activity = signedInMainScreen("chats@example.org", BottomMenuSelection.Chat)
        awaitUntil(30_000) { activity.shownScreen() is ChatsListFragment }
        // The list is looked up once; the helpers below read its children each time they are
        // called.
        val rows = activity.shownScreen().requireView().findViewById<RecyclerView>(R.id.chats_recycler_view)!!
        fun shown(): List<String> {
            // A fixed 1080 by 1920 measure and layout, because Robolectric gives the list no real
            // layout pass.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.chat_title)!!.text.toString() }
        }
        // Reads the children as they stand, without measuring or laying out the list again.
        fun lastMessages() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.last_message_text)!!.text.toString() }
        // Coach chat first, with its message; the group chat has no message, so its last-message
        // text is empty.
        awaitUntil(30_000) { lastMessages() == listOf("See you on Monday", "") }
        assertEquals(listOf("See you on Monday", ""), lastMessages())
        // The coach chat is listed under the coach's first name, the group chat under its title.
        assertEquals(listOf("Carla", "Walking group"), shown())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_activity_navigation)!!.visibility)
        // The coach's message is unread (the main screen's start counted it): only the coach chat shows the marker.
        fun marker(title: String) = rows.getChildAt(shown().indexOf(title)).findViewById<View>(R.id.chat_unread_indicator)!!.visibility
        awaitUntil(30_000) { marker("Carla") == View.VISIBLE }
        // INVISIBLE rather than GONE, so the row keeps its space whether or not the marker shows.
        assertEquals(View.INVISIBLE, marker("Walking group"))
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule).dataManagerProvider.get().markAsRead(coachChat)
        awaitUntil(30_000) { marker("Carla") == View.INVISIBLE }

        // The row is found by title, so the tap does not depend on the list's order.
        rows.getChildAt(shown().indexOf("Walking group")).performClick()
        awaitUntil(30_000) { activity.shownScreen() is ChatFragment }
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.chatFragment, navController.currentDestination?.id)
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // The chat screen received the group chat's model as its argument.
        assertEquals(groupChat, arguments.getParcelable<ChatUiModel>("chatModel")!!.id)
        // Both flags set, unlike the single-chat tab, where isFromChatList is false.
        assertTrue(arguments.getBoolean("isFromChatList"))
        assertTrue(arguments.getBoolean("isGroupChat"))
    }
}
