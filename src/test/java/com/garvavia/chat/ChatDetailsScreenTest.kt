package com.garvavia.chat

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garvavia.MyApplication
import com.garvavia.chatDetails.ui.ChatDetailsFragment
import com.garvavia.chatNotifications.model.NotificationSettings
import com.garvavia.chatNotifications.worker.ChatNotificationsWorker
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.shownScreen
import com.garvavia.testing.until
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.ChatNotificationSettingsApi
import unnamed.CustomSnackbar
import unnamed.MessageRecipient

/**
 * Under the real application, a group chat's notification settings (ChatDetailsFragment), opened from the chat's info
 * label as the program opens them (the notifications screen is among the patient's functions), against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsScreenTest : StandInTestBase() {
    /**
     * A getter, so each access asks the application context for the instance the app itself
     * enqueues on.
     */
    private val workManager get() = WorkManager.getInstance(ApplicationProvider.getApplicationContext<MyApplication>())

    /**
     * The name has to match the unique work name the save is enqueued under, or both tests would
     * see an empty list; get() blocks on the returned future.
     */
    private fun uploads() = workManager.getWorkInfosForUniqueWork("ChatNotificationWorker").get()

    private fun detailsScreen(chat: CoachChat): ChatDetailsFragment {
        // Written to the account before open() starts the signed-in main screen, so the patient's
        // configuration already lists the notifications screen when the chat's info label is
        // tapped.
        standIn.call("PUT", "/stand-in/accounts/${chat.patient.uuid}/features-configuration",
            """{"enabledFunctionalities":[{"name":"CHAT_NOTIFICATIONS_SCREEN"}]}""")
        chat.open().requireView().findViewById<View>(R.id.chats_info_label)!!.performClick()
        // The safe cast lets this keep failing while the chat screen is still shown; a non-null
        // view means the fragment has created its view, so the returned screen's binding can be
        // read.
        until { (chat.activity.shownScreen() as? ChatDetailsFragment)?.view != null }
        return chat.activity.shownScreen() as ChatDetailsFragment
    }

    @Test
    fun theChatsSettingsAreShownAndAChangeIsSentOnLeaving() {
        // others = 1 adds a second patient, so the chat has three participants and is a group
        // chat.
        val chat = CoachChat(standIn, "details@example.org", others = 1)
        val api = chat.patient.api<ChatNotificationSettingsApi>()
        // Only SENDER_COACH is stored beforehand, which is why the expected switches below are
        // direct off, coach on, other participants off.
        runBlocking { api.updateNotificationSettings(chat.chatId, listOf(NotificationSettings(MessageRecipient.SENDER_COACH))) }
        val screen = detailsScreen(chat)
        // The switches are read only once the content view is visible, after the screen has filled
        // them in.
        until { screen.binding.contentView.visibility == View.VISIBLE }
        assertEquals(listOf(false, true, false), screen.binding.run {
            listOf(directMessagesSwitch.isChecked, coachMessagesSwitch.isChecked, otherParticipantsSwitch.isChecked)
        })

        // Turns the other-participants switch on; nothing is sent here, because the save is
        // checked only after the back press on the next line.
        screen.binding.otherParticipantsSwitch.performClick()
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()

        // The work's presence is the first sign that leaving the screen scheduled a save.
        until { uploads().isNotEmpty() }
        // The save is told: notifications on, as one setting at least is.
        until { (ShadowToast.getLatestToast() as? CustomSnackbar)?.bodyTextView?.text?.toString() ==
            screen.getString(R.string.push_notification_activation_group_chat_success) }
        // The work's input, as WorkManager keeps it (read off the main thread, as Room asks).
        val input = CompletableFuture.supplyAsync {
            (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(uploads().single().id.toString())!!.input
        }.get()
        // The 0L default turns a missing key into a failed comparison rather than an exception.
        assertEquals(chat.chatId, input.getLong("chatId", 0L))
        // The coach switch stayed on and the participants switch was turned on, so the input holds
        // exactly these two names, in this order.
        assertEquals(listOf("CoachMessaging", "ParticipantMessaging"), input.getStringArray("notificationSettings")!!.toList())
        // The worker sends them.
        runWorker(ChatNotificationsWorker::class.java, input)
        // The participants switch ends up on the backend as SENDER_PATIENT, next to the seeded
        // SENDER_COACH.
        assertEquals(listOf(MessageRecipient.SENDER_COACH, MessageRecipient.SENDER_PATIENT),
            runBlocking { api.getNotificationSettings(chat.chatId).body()!!.map { it.filterStrategy } })
    }

    @Test
    fun leavingWithTheSettingsUnchangedSendsNothing() {
        // No settings are seeded here, so the screen starts from whatever the backend returns for
        // a new chat.
        val chat = CoachChat(standIn, "unchanged@example.org", others = 1)
        val screen = detailsScreen(chat)
        until { screen.binding.contentView.visibility == View.VISIBLE }
        // Two clicks leave the coach switch where it started, so the settings on leaving equal the
        // loaded ones.
        screen.binding.coachMessagesSwitch.performClick()
        screen.binding.coachMessagesSwitch.performClick()
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        // Waiting for the chat screen confirms that the back press was handled before the check
        // for scheduled work.
        until { chat.activity.shownScreen() is ChatFragment }
        // A save would be scheduled on the view model's dispatcher: give it the time.
        Thread.sleep(1_000)
        // Runs whatever the main looper still has queued, so a save posted during the sleep would
        // be enqueued before the assertion.
        ShadowLooper.idleMainLooper()
        assertTrue(uploads().isEmpty())
    }
}
