package com.garvavia.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.NetworkType
import androidx.work.WorkManager
import coil.request.SuccessResult
import coil.result
import com.garvavia.MyApplication
import com.garvavia.chat.worker.UnsentMessagesWorker
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.until
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.SwipeReplyHandler

/** Under the real application, the chat screen (ChatFragment) of the patient's chat with the coach, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest : StandInTestBase() {
    companion object {
        /**
         * Shared by every test in the class; set up before the first test runs and closed after
         * the last.
         */
        private lateinit var network: NetworkSwitch

        /** The app reaches the stand-in through a switch, for the network to go and come back. */
        @BeforeClass
        @JvmStatic
        fun behindASwitch() {
            network = NetworkSwitch(StandInTestBase.standIn.port)
            // Set in @BeforeClass, before any test in the class opens a screen, so every
            // connection the app makes goes through the switch.
            System.setProperty("backend.port", "${network.port}")
        }

        @AfterClass
        @JvmStatic
        fun removeTheSwitch() = network.close()
    }

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    /**
     * The input's text is set before the click, as typing would leave it.
     */
    private fun ChatFragment.sends(text: String) {
        messageInput.setText(text)
        sendButton.performClick()
    }

    @Test
    fun theChatScreenListsTheCoachsMessages() {
        val chat = CoachChat(standIn, "list@example.org")
        chat.coachWrites("Hi Pat, how was your week?")
        chat.coachWrites("Did you log your lunch?")
        val screen = chat.open()

        // The coach's two messages are expected in the order they were written.
        until { screen.shownMessages() == listOf("Hi Pat, how was your week?", "Did you log your lunch?") }
        assertEquals("Carla", screen.nameLabel.text.toString())
        // The patient's only chat is the whole tab: no way back to a list.
        assertEquals(View.GONE, screen.backArrowButton.visibility)
    }

    @Test
    fun aMessageSentFromTheScreenReachesTheCoachAndShows() {
        val chat = CoachChat(standIn, "send@example.org")
        chat.coachWrites("How was your week?")
        val screen = chat.open()
        until { screen.shownMessages() == listOf("How was your week?") }

        screen.sends("Good, thanks")

        // A non-null id on the last adapter item marks the sent message as stored on the backend,
        // which makes the backend comparisons below meaningful.
        until { screen.shownMessages() == listOf("How was your week?", "Good, thanks") && screen.messageAdapter.items.last().id != null }
        assertEquals(listOf("How was your week?", "Good, thanks"), chat.onBackend().map { it.text })
        assertEquals(chat.patientId, chat.onBackend().last().senderId)
        // The input is cleared by the send.
        assertEquals("", screen.messageInput.text.toString())
    }

    @Test
    fun aMessagePushedForTheOpenChatIsShownAndCountsAsRead() {
        val chat = CoachChat(standIn, "push@example.org")
        chat.coachWrites("Morning!")
        val screen = chat.open()
        until { screen.shownMessages() == listOf("Morning!") }

        // The push of a new coach message for this chat (as the push service registers it).
        chat.coachWrites("Ready for the weigh-in?")
        // Called directly, as the push service would call it for an incoming message, so the
        // screen loads the new message.
        screen.chatManager.registerChat(chat.chatId)

        until { screen.shownMessages() == listOf("Morning!", "Ready for the weigh-in?") }
        // The message arrived while its chat was open, so it never counts as unread.
        assertEquals(0, screen.chatManager.getUnreadCount(chat.chatId))
    }

    @Test
    fun aMessageSwipedAsideIsQuotedInTheReplyAndSentWithIt() {
        val chat = CoachChat(standIn, "reply@example.org")
        chat.coachWrites("Did you log your lunch?")
        val screen = chat.open()
        until { screen.shownMessages() == listOf("Did you log your lunch?") }
        assertEquals(View.GONE, screen.replyLayout.visibility)

        // Position 0 is the only row, the coach's question; the main looper is idled afterwards to
        // run the UI updates the swipe posts.
        SwipeReplyHandler(screen).onSwiped(0)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, screen.replyLayout.visibility)
        assertEquals("Did you log your lunch?", screen.replyFormTextView.text.toString())
        assertEquals("Carla", screen.replySenderNameView.text.toString())

        screen.sends("Yes, a salad")
        ShadowLooper.idleMainLooper()
        // The form closes with the send.
        assertEquals(View.GONE, screen.replyLayout.visibility)

        until { screen.shownMessages() == listOf("Did you log your lunch?", "Yes, a salad") && chat.onBackend().size == 2 }
        val (question, reply) = chat.onBackend()
        assertTrue(reply.hasReferences)
        // The reference's body is an untyped map, so its id arrives as a Double and is turned into
        // a Long before it is compared with the question's id.
        assertEquals(question.id, (reply.references!!.single().body as Map<*, *>)["id"].let { (it as Double).toLong() })
    }

    private fun ChatFragment.picks(picture: File) {
        val host = shadowOf(requireActivity())
        // What the main screen started before is set aside.
        generateSequence { host.nextStartedActivityForResult }.toList()
        attachImageButton.performClick()
        // Feeds the picker's result straight back as a file Uri pointing at the picture.
        host.receiveResult(host.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        ShadowLooper.idleMainLooper()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPictureIsPreviewedAndSentAndACancelledOneIsNot() {
        val chat = CoachChat(standIn, "picture@example.org")
        val picture = File(app.cacheDir, "lunch.png")
        // A 64 by 48 PNG in the app's cache directory, readable by the app through a file Uri.
        picture.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = chat.open()
        val preview = screen.requireView().findViewById<View>(R.id.attached_image_preview_frame_view_chat)!!

        screen.picks(picture)
        assertEquals(View.VISIBLE, preview.visibility)
        // Cancelling hides the preview and drops the picture, so the next send is text only.
        screen.requireView().findViewById<View>(R.id.cancel_picked_image_chat)!!.performClick()
        assertEquals(View.GONE, preview.visibility)
        screen.sends("No picture after all")
        // One message on the backend: the cancelled picture was not sent with the text.
        until { chat.onBackend().size == 1 }

        screen.picks(picture)
        assertEquals(View.VISIBLE, preview.visibility)
        screen.sendButton.performClick()
        assertEquals(View.GONE, preview.visibility)
        until { chat.onBackend().size == 2 }
        val (text, image) = chat.onBackend()
        // The text message carries no image id, so the cancelled picture did not ride along.
        assertEquals(listOf("No picture after all", null), listOf(text.text, text.imageId))
        assertEquals("IMAGE", image.type)
        assertTrue(image.imageId != null)
        // The sent picture shows in its row, loaded from the stand-in.
        until {
            screen.rows().any { row ->
                val shown = row.findViewById<ImageView>(R.id.image_in_chat)
                shown?.visibility == View.VISIBLE &&
                    (shown.result as? SuccessResult)?.request?.data.toString().endsWith("/image/${image.imageId}.jpg?thumbnail=false")
            }
        }
    }

    @Test
    fun messagesWrittenOfflineShowAtOnceNotSentAndTheWorkerSendsThemOnceTheNetworkIsBack() {
        val chat = CoachChat(standIn, "offline@example.org")
        chat.coachWrites("How was your week?")
        val screen = chat.open()
        until { screen.shownMessages() == listOf("How was your week?") }
        val workManager = WorkManager.getInstance(app)
        val all = listOf("How was your week?", "Sent from the train", "And from the tunnel")

        // try/finally turns the network back on even if an assertion fails, so the other tests are
        // not left offline.
        network.online = false
        try {
            screen.sends("Sent from the train")
            screen.sends("And from the tunnel")
            // Both show at once, marked as not sent (where their time would be).
            until { screen.shownMessages() == all }
            // Only the two new rows are checked, after the coach's message; the time field of each
            // holds the app's not-yet-sent label.
            assertEquals(List(2) { "Noch nicht gesendet" },
                screen.rows().drop(1).map { it.findViewById<TextView>(R.id.time)!!.text.toString() })
            // Kept, and left to the unsent messages' worker, which runs with a network.
            until { workManager.getWorkInfosForUniqueWork("UnsentMessagesWorker").get().isNotEmpty() }
            // The work may run only with a connected network, so WorkManager would not start it
            // while offline.
            assertEquals(NetworkType.CONNECTED,
                workManager.getWorkInfosForUniqueWork("UnsentMessagesWorker").get().single().constraints.requiredNetworkType)
            // The local database from the application's component; messages still waiting to be
            // sent are the ones without a messageId.
            val kept = runBlocking { (app.generatedComponent() as AppModule).databaseProvider.get().messageDao().getMessagesByConversation(chat.chatId) }
            assertEquals(listOf("Sent from the train", "And from the tunnel"), kept.filter { it.messageId == null }.map { it.text })
        } finally {
            network.online = true
        }
        // With the network back but nothing resent yet, the backend holds only the coach's
        // message.
        assertEquals(1, chat.onBackend().size)

        // Run directly rather than waiting for WorkManager to meet the network constraint.
        runWorker(UnsentMessagesWorker::class.java)

        // The worker sends each in its own job: the backend holds them in the order they came.
        until { chat.onBackend().mapNotNull { it.text }.sorted() == all.sorted() }
        // All items having ids means both messages are now stored on the backend, not just shown.
        until { screen.shownMessages().sorted() == all.sorted() && screen.messageAdapter.items.all { it.id != null } }
    }
}
