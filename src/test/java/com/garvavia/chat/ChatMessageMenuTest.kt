package com.garvavia.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.garvavia.chat.repository.DataManagerImpl
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.SignOnGraph
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.AnalyticsTracker
import unnamed.ChatApi
import unnamed.ChatMessageAdapter
import unnamed.ChatMessageSender
import unnamed.ChatTitleFormatter
import unnamed.ChatViewModel
import unnamed.ChatsViewModel
import unnamed.MoshiHolder
import unnamed.NetworkStatusMonitor
import unnamed.TimberLogger
import unnamed.UnsentMessagesScheduler

/** A message's context menu (long press): like and take the like back, reply, copy, and delete one's own message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class ChatMessageMenuTest {
    private val standIn = BackendStandIn()
    private val chat = CoachChat(standIn)

    @After
    fun stop() {
        ScreenGraph.reset()
        chat.database.close()
        standIn.close()
    }

    private fun chatScreen(): ChatFragment {
        val context = chat.context
        val repository = chat.repository()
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
                analyticsTracker = AnalyticsTracker(RecordedEvents())
                connectivityMonitor = NetworkStatusMonitor(context, chat.scope, SignOnGraph(context).resolver)
                chatTitleFormatter = ChatTitleFormatter(chat.preferences)
                messageAdapterFactory = ChatMessageAdapter.Factory { f, host, items, people, quotes, menu ->
                    ChatMessageAdapter(f, host, items, people, quotes, menu, SignOnGraph(context).resolver) }
                imageLoader = coil.ImageLoader(context)
            }
        }
        val model = runBlocking {
            chat.features.fetchConfiguration()
            withTimeout(5_000) { ChatsViewModel(chat.features).chatsState.first { it.isNotEmpty() } }.getValue(chat.chatId)
        }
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

    private fun ChatFragment.rows(): List<View> {
        val list = messageRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun ChatFragment.shownMessages() = rows().map { it.findViewById<TextView>(R.id.message_text)!!.text.toString() }

    /** Long-presses the message [text] and picks [item] from its menu; the menu's items are returned. */
    private fun ChatFragment.pick(text: String, item: Int): Map<Int, Boolean> {
        rows().single { it.findViewById<TextView>(R.id.message_text)!!.text.toString() == text }.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()!!.menu
        val shown = (0 until menu.size()).associate { menu.getItem(it).itemId to menu.getItem(it).isVisible }
        menu.performIdentifierAction(item, 0)
        ShadowLooper.idleMainLooper()
        return shown
    }

    private fun onBackend() = runBlocking { chat.patient.api<ChatApi>().getMessages(chat.chatId, "W10=", 30, null).body()!! }

    @Test
    fun aMessageIsLikedAndUnlikedQuotedCopiedAndTheOwnOneDeleted() {
        chat.coachWrites("Did you log your lunch?")
        val screen = chatScreen()
        waitFor { screen.shownMessages() == listOf("Did you log your lunch?") }

        // Like: the chip is selected and the backend has the patient's like; the coach's message can't be deleted.
        val items = screen.pick("Did you log your lunch?", R.id.context_menu_reaction)
        assertFalse(items.getValue(R.id.context_menu_delete))
        assertTrue(screen.rows().single().findViewById<ReactionChip>(R.id.reaction_chip)!!.binding.chip.isSelected)
        waitFor { onBackend().single().reactions.orEmpty().map { it.userId to it.reaction } == listOf(chat.patientId to "LIKE") }
        // The same item again takes it back.
        screen.pick("Did you log your lunch?", R.id.context_menu_reaction)
        waitFor { onBackend().single().reactions.orEmpty().isEmpty() }

        screen.pick("Did you log your lunch?", R.id.context_menu_copy)
        val clipboard = chat.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Did you log your lunch?", clipboard.primaryClip!!.getItemAt(0).text.toString())

        screen.pick("Did you log your lunch?", R.id.context_menu_reply)
        assertEquals(View.VISIBLE, screen.replyLayout.visibility)
        assertEquals("Did you log your lunch?", screen.replyFormTextView.text.toString())
        screen.messageInput.setText("Yes, a salad")
        screen.sendButton.performClick()
        waitFor { onBackend().size == 2 && screen.shownMessages().last() == "Yes, a salad" && screen.rows().last().isEnabled }

        // The patient's own message: deleted after the question, on the backend and in the list.
        waitFor { onBackend().last().id == screen.messageAdapter.items.last().id }
        screen.pick("Yes, a salad", R.id.context_menu_delete)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { screen.shownMessages() == listOf("Did you log your lunch?") }
        assertTrue(onBackend().last().deleted)
    }
}
