package com.garvavia.chat

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import coil.result
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.chat.repository.DataManagerImpl
import com.garvavia.diga.R
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.SignOnGraph
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import unnamed.AnalyticsTracker
import unnamed.ChatApi
import unnamed.ChatMessageAdapter
import unnamed.ChatMessageSender
import unnamed.ChatRepositoryImpl
import unnamed.ChatTitleFormatter
import unnamed.ChatViewModel
import unnamed.SwipeReplyHandler
import unnamed.ChatsViewModel
import unnamed.MoshiHolder
import unnamed.NetworkStatusMonitor
import unnamed.TimberLogger
import unnamed.UnsentMessagesScheduler

/** The chat screen (ChatFragment) with its view models against the stand-in, as the patient. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class ChatScreenTest {
    private val standIn = BackendStandIn()
    private val chat = CoachChat(standIn)
    private val events = RecordedEvents()

    @After
    fun stop() {
        ScreenGraph.reset()
        chat.database.close()
        standIn.close()
    }

    private fun chatModel(): ChatUiModel = runBlocking {
        chat.features.fetchConfiguration()
        withTimeout(5_000) { ChatsViewModel(chat.features).chatsState.first { it.isNotEmpty() } }.getValue(chat.chatId)
    }

    private fun chatScreen(repository: ChatRepositoryImpl = chat.repository()): ChatFragment {
        val context = chat.context
        ScreenGraph.viewModels = mapOf(
            ChatViewModel::class.java to { _ -> ChatViewModel(repository) },
            ChatMessageSender::class.java to { _ ->
                ChatMessageSender(TimberLogger(), chat.local, repository, chat.preferences, MoshiHolder(chat.moshi),
                    UnsentMessagesScheduler(context, chat.scope, repository), chat.locale)
            },
        )
        ScreenGraph.injectFragment = { fragment ->
            (fragment as ChatFragment).apply {
                preferencesStore = chat.preferences
                userDataStorage = chat.features
                chatManager = DataManagerImpl(repository, chat.storage, chat.features, chat.moshi, TimberLogger())
                analyticsTracker = AnalyticsTracker(events)
                connectivityMonitor = NetworkStatusMonitor(context, chat.scope, SignOnGraph(context).resolver)
                chatTitleFormatter = ChatTitleFormatter(chat.preferences)
                messageAdapterFactory = ChatMessageAdapter.Factory { f, host, items, people, quotes, menu ->
                    ChatMessageAdapter(f, host, items, people, quotes, menu, SignOnGraph(context).resolver) }
                // As the graph's: through the authenticated client.
                imageLoader = coil.ImageLoader.Builder(context).callFactory(chat.patient.retrofit.callFactory()).build()
                logger = TimberLogger()
            }
        }
        val model = chatModel()
        val activity = Robolectric.buildActivity(ChatHostTestActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = ChatFragment().apply {
            arguments = bundleOf("chatModel" to model, "isFromChatList" to false, "isGroupChat" to false, "hasOnlyOneChat" to true)
        }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun ChatFragment.shownMessages(): List<String> {
        val list = messageRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.message_text)!!.text.toString() }
    }

    @Test
    fun theChatScreenListsTheCoachsMessages() {
        chat.coachWrites("Hi Pat, how was your week?")
        chat.coachWrites("Did you log your lunch?")
        val screen = chatScreen()

        waitFor { screen.shownMessages() == listOf("Hi Pat, how was your week?", "Did you log your lunch?") }
        assertEquals("Carla", screen.nameLabel.text.toString())
        // The patient's only chat is the whole tab.
        assertEquals(true, (screen.requireActivity() as ChatHostTestActivity).singleChatMode)
    }

    @Test
    fun aMessageSentFromTheScreenReachesTheCoachAndShows() {
        chat.coachWrites("How was your week?")
        val screen = chatScreen()
        waitFor { screen.shownMessages() == listOf("How was your week?") }

        screen.messageInput.setText("Good, thanks")
        screen.sendButton.performClick()

        waitFor { screen.shownMessages() == listOf("How was your week?", "Good, thanks") }
        val onBackend = runBlocking { chat.patient.api<ChatApi>().getMessages(chat.chatId, "W10=", 30, null).body()!! }
        assertEquals(listOf("How was your week?", "Good, thanks"), onBackend.map { it.text })
        assertEquals(chat.patientId, onBackend.last().senderId)
        assertEquals("", screen.messageInput.text.toString())
        assertTrue("Send Chat Message" in events.names)
    }

    @Test
    fun aMessagePushedForTheOpenChatIsShownAndCountsAsRead() {
        chat.coachWrites("Morning!")
        val screen = chatScreen()
        waitFor { screen.shownMessages() == listOf("Morning!") }

        // The push of a new coach message for this chat (as the push service registers it).
        chat.coachWrites("Ready for the weigh-in?")
        screen.chatManager.registerChat(chat.chatId)

        waitFor { screen.shownMessages() == listOf("Morning!", "Ready for the weigh-in?") }
        assertEquals(0, screen.chatManager.getUnreadCount(chat.chatId))
    }

    @Test
    fun aMessageSwipedAsideIsQuotedInTheReplyAndSentWithIt() {
        chat.coachWrites("Did you log your lunch?")
        val screen = chatScreen()
        waitFor { screen.shownMessages() == listOf("Did you log your lunch?") }
        assertEquals(View.GONE, screen.replyLayout.visibility)

        SwipeReplyHandler(screen).onSwiped(0)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, screen.replyLayout.visibility)
        assertEquals("Did you log your lunch?", screen.replyFormTextView.text.toString())
        assertEquals("Carla", screen.replySenderNameView.text.toString())

        screen.messageInput.setText("Yes, a salad")
        screen.sendButton.performClick()
        ShadowLooper.idleMainLooper()
        // The form closes with the send.
        assertEquals(View.GONE, screen.replyLayout.visibility)

        waitFor { screen.shownMessages() == listOf("Did you log your lunch?", "Yes, a salad") }
        val onBackend = runBlocking { chat.patient.api<ChatApi>().getMessages(chat.chatId, "W10=", 30, null).body()!! }
        val reply = onBackend.last()
        assertTrue(reply.hasReferences)
        assertEquals(onBackend.first().id, (reply.references!!.single().body as Map<*, *>)["id"].let { (it as Double).toLong() })
    }

    private fun ChatFragment.picks(picture: java.io.File) {
        attachImageButton.performClick()
        val host = shadowOf(requireActivity())
        host.receiveResult(host.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(picture)))
        ShadowLooper.idleMainLooper()
    }

    private fun sentToCoach() = runBlocking { chat.patient.api<ChatApi>().getMessages(chat.chatId, "W10=", 30, null).body()!! }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPictureIsPreviewedAndSentAndACancelledOneIsNot() {
        val picture = java.io.File(chat.context.cacheDir, "lunch.png")
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        val screen = chatScreen()
        val preview = screen.requireView().findViewById<View>(R.id.attached_image_preview_frame_view_chat)!!

        screen.picks(picture)
        assertEquals(View.VISIBLE, preview.visibility)
        screen.requireView().findViewById<View>(R.id.cancel_picked_image_chat)!!.performClick()
        assertEquals(View.GONE, preview.visibility)
        screen.messageInput.setText("No picture after all")
        screen.sendButton.performClick()
        waitFor { sentToCoach().size == 1 }

        screen.picks(picture)
        assertEquals(View.VISIBLE, preview.visibility)
        screen.sendButton.performClick()
        assertEquals(View.GONE, preview.visibility)
        waitFor { sentToCoach().size == 2 }
        val (text, image) = sentToCoach()
        assertEquals(listOf("No picture after all", null), listOf(text.text, text.imageId))
        assertEquals("IMAGE", image.type)
        assertTrue(image.imageId != null)
        // The sent picture shows in its row, loaded from the stand-in.
        val url = "http://127.0.0.1:${standIn.port}/rest/mobile-api/v1/image/${image.imageId}.jpg?thumbnail=false"
        waitFor {
            screen.shownMessages()
            (0 until screen.messageRecyclerView.childCount).any { index ->
                val row = screen.messageRecyclerView.getChildAt(index).findViewById<android.widget.ImageView>(R.id.image_in_chat)
                row?.visibility == View.VISIBLE && (row.result as? coil.request.SuccessResult)?.request?.data == url
            }
        }
    }

    /** WorkManager's own test set-up (as work-testing makes it): in memory, tasks run at once. */
    private fun workManager(): WorkManager {
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(chat.context, configuration, WorkManagerTaskExecutor(direct),
            WorkDatabase.create(chat.context, direct, configuration.clock, true)))
        return WorkManager.getInstance(chat.context)
    }

    @Test
    fun aMessageSentWithoutANetworkIsKeptAndLeftToTheUnsentMessagesWorker() {
        val workManager = workManager()
        chat.coachWrites("How was your week?")
        runBlocking { chat.repository().readAggregate(chat.chatId, null, null) }
        // Nothing listens on this port: the screen's sends fail as without a network.
        val offline = chat.repository(chat.patient.retrofit.newBuilder()
            .baseUrl("http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/").build().create(ChatApi::class.java))
        val screen = chatScreen(offline)
        waitFor { screen.shownMessages() == listOf("How was your week?") }

        screen.messageInput.setText("Sent from the train")
        screen.sendButton.performClick()

        waitFor { workManager.getWorkInfosForUniqueWork("UnsentMessagesWorker").get().isNotEmpty() }
        val retry = workManager.getWorkInfosForUniqueWork("UnsentMessagesWorker").get().single()
        assertEquals(NetworkType.CONNECTED, retry.constraints.requiredNetworkType)
        val kept = runBlocking { chat.database.messageDao().getMessagesByConversation(chat.chatId) }
        assertEquals(listOf("How was your week?", "Sent from the train"), kept.map { it.text })
        assertEquals(null, kept.last().messageId)
        assertTrue(runBlocking { chat.patient.api<ChatApi>().getMessages(chat.chatId, "W10=", 30, null).body()!! }.size == 1)
    }
}
