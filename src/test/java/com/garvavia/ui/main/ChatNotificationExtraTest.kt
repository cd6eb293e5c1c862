/*
 * Signs a patient in at standIn, adds a second account with the coach role and two chats that both
 * accounts share, then starts MainActivity with the chat-notification extras pointing at the
 * second chat. Once the activity shows a ChatFragment, the test reads the NavController's back
 * stack. The current entry's chatModel argument must carry that chat's id, and the entry below it
 * must be the chats list. The chatId extra must also be gone from the activity's intent, so the
 * same intent cannot open the chat a second time.
 */
package com.garvavia.ui.main

import android.content.Intent
import android.os.Parcelable
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.chat.ChatFragment
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.diga.R
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.shownScreen
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.FeaturesConfigApi
import unnamed.SessionPreferences

/** Under the real application, a chat notification's extras (openTab, chatId) open its chat over the chats list, once. */
@RunWith(RobolectricTestRunner::class)
class ChatNotificationExtraTest : StandInTestBase() {
    private val json = Moshi.Builder().build().adapter(Map::class.java)

    /**
     * Moshi reads JSON numbers in an untyped Map as Double, so the value is cast to Double and
     * narrowed; an answer holding 42 yields 42.0 and then 42L. A missing key or a non-number value
     * makes the cast throw.
     */
    private fun id(answer: String, key: String) = (json.fromJson(answer)!![key] as Double).toLong()

    @Test
    fun theNotifiedChatOpensOverTheChatsList() {
        val email = "notified@example.org"
        val patientId = runBlocking { SignedInPatient(standIn, email).api<FeaturesConfigApi>().fetchFeatures().body()!!.userId }
        val coachId = id(standIn.call("POST", "/stand-in/accounts",
            """{"email":"coach.notified@example.org","password":"secret","firstName":"Carla","roles":["coach"]}"""), "userId")
        // Creating this chat first means the notified chat is neither the only nor the first chat
        // of the patient, so only its id can select it.
        standIn.call("POST", "/stand-in/chats", """{"title":"Coach","participants":[{"userId":$patientId,"type":"PATIENT"},{"userId":$coachId,"type":"COACH"}]}""")
        val groupChat = id(standIn.call("POST", "/stand-in/chats",
            """{"title":"Walking group","participants":[{"userId":$patientId,"type":"PATIENT"},{"userId":$coachId,"type":"COACH"}]}"""), "id")

        // The extras FBMNotificationService puts on a chat message's notification.
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        ((context.generatedComponent() as AppModule).authManagerProvider.get() as SessionPreferences).login(email, "secret")
        // The cast picks the Parcelable overload of putExtra, so the selection travels as a
        // Parcelable extra.
        val intent = Intent(context, MainActivity::class.java).putExtra("openTab", BottomMenuSelection.Chat as Parcelable)
            .putExtra("chatId", groupChat).putExtra("isComingFromNotification", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        // The chat screen appears asynchronously; awaitUntil polls for up to 30_000 ms before
        // failing.
        awaitUntil(30_000) { activity.shownScreen() is ChatFragment }
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(groupChat, navController.currentBackStackEntry!!.arguments!!.getParcelable<ChatUiModel>("chatModel")!!.id)
        assertEquals(R.id.chatsListFragment, navController.previousBackStackEntry!!.destination.id)
        // A removed extra means the same intent, delivered again, would not push the chat a second
        // time.
        assertFalse(activity.intent.hasExtra("chatId"))
    }
}
