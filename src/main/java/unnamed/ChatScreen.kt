package unnamed

import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.chat.CacheResult
import com.garvavia.chat.ChatFragment
import com.garvavia.chat.model.Coach
import com.garvavia.diga.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The chat screen's state: whether the chat is a group chat, the user, the message being replied
 * to, the repository's message updates (all chats; the screen keeps its own) and the coach profile
 * asked for from the toolbar.
 */
class ChatViewModel(private val chatRepository: DataSource3) : ViewModel() {
    @JvmField var isGroupChat = false
    @JvmField var userId = 0L
    @JvmField var replyToMessage: MessageModel? = null
    @JvmField val isReplying = MutableLiveData(false)
    @JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val messageUpdates: Flow<ValuePair<Long, CacheResult<*>>> = chatRepository.getUpdates()
    @JvmField val coachInfo = MutableSharedFlow<Coach>(replay = 1)

    /** A like added (true) or taken back on the message the context menu was opened on (replyToMessage). */
    @JvmField val events = MutableLiveData<ValuePair<ReactionType, Boolean>>()
    private val reactionSender = Observer<ValuePair<ReactionType, Boolean>> { (reaction, isAdd) ->
        val message = replyToMessage ?: return@Observer
        viewModelScope.launch(ioDispatcher) { chatRepository.updateReaction(reaction, isAdd, message) }
    }

    init {
        events.observeForever(reactionSender)
    }

    override fun onCleared() = events.removeObserver(reactionSender)

    /** Deletes the message on the backend and from the stored chat (the context menu's delete). */
    suspend fun deleteMessage(messageId: Long) = chatRepository.deleteMessage(messageId)

    suspend fun loadCoach(coachUserId: String) {
        coachInfo.emit(chatRepository.fetchByKey(coachUserId))
    }
}

/** A suspending step the chat screen launches on a view model's scope. */
abstract class ChatTask : (CoroutineScope, Continuation<Unit>) -> Any? {
    abstract suspend fun run()

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)
}

/** Reads the chat's messages: the stored ones first, then the backend's (both as updates). */
class LoadMessagesTask(
    private val viewModel: ChatMessageSender,
    private val chatId: Long,
    private val before: Long,
    completion: Continuation<*>?,
) : ChatTask() {
    override suspend fun run() {
        viewModel.chatRepository.readRecord(chatId, if (before == 0L) null else before, null)
    }
}

/**
 * Builds the message (with its quote), posts it to the screen at once (not sent yet) and sends it; a failed
 * send leaves it stored as unsent.
 */
class SendMessageTask(
    private val viewModel: ChatMessageSender,
    private val chatId: Long,
    private val text: String,
    private val imageUri: Uri?,
    private val isReply: Boolean,
    private val replyTo: MessageModel?,
    completion: Continuation<*>?,
) : ChatTask() {
    override suspend fun run() {
        val message = viewModel.buildUnsentMessage(chatId, text, imageUri, isReply, replyTo)
        viewModel.messageChannel.send(message)
        viewModel.sendOrKeep(message)
    }
}

class LoadCoachTask(
    private val viewModel: ChatViewModel,
    private val coachUserId: String,
    completion: Continuation<*>?,
) : ChatTask() {
    override suspend fun run() = viewModel.loadCoach(coachUserId)
}

/** Shows the repository's updates of this chat in the list: new and changed messages merged in. */
class MessageUpdatesObserver(private val kind: Int, private val fragment: ChatFragment) :
    Observer<ValuePair<Long, CacheResult<*>>> {
    override fun onChanged(value: ValuePair<Long, CacheResult<*>>) {
        if (value.first != fragment.chatModel.id) return
        val result = value.second
        fragment.swipeRefreshLayout.isRefreshing = false
        if (result.freshness == CacheResult.Freshness.OUTDATED) {
            // A message the backend refused for good is gone from the store: drop it here too.
            val gone = result.data.filterIsInstance<MessageModel>().map { it.uuid }.toSet()
            if (fragment.messages.removeAll { it.uuid in gone }) fragment.messageAdapter.notifyDataSetChanged()
            return
        }
        val models = result.data.filterIsInstance<MessageModel>()
        if (models.isNotEmpty() && fragment.mergeMessages(models)) {
            fragment.messageAdapter.notifyDataSetChanged()
            fragment.messageRecyclerView.scrollToPosition(fragment.messages.size - 1)
            fragment.buttonScroller.setCounterVisible(false)
        }
    }
}

/** A message written in this chat shows at once, until its sent copy (by its uuid) takes its place. */
class LocalMessageObserver(private val kind: Int, private val fragment: ChatFragment) : Observer<MessageModel?> {
    override fun onChanged(value: MessageModel?) {
        if (value == null || !fragment.mergeMessages(listOf(value))) return
        fragment.messageAdapter.notifyDataSetChanged()
        fragment.messageRecyclerView.scrollToPosition(fragment.messages.size - 1)
    }
}

/** A message pushed for the open chat: the chat is read again and marked read. */
class ChatUpdatesObserver(private val kind: Int, private val fragment: ChatFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value <= 0) return
        val viewModel = fragment.messageViewModel
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) { LoadMessagesTask(viewModel, fragment.chatModel.id, 0L, null).run() }
        fragment.chatManager.markAsRead(fragment.chatModel.id)
    }
}

/** The reply form follows the reply state: the quoted message's sender and text, or hidden. */
class ReplyStateObserver(private val kind: Int, private val fragment: ChatFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val quoted = fragment.chatViewModel.replyToMessage
        if (value && quoted != null) {
            fragment.replyLayout.visibility = View.VISIBLE
            fragment.replySenderNameView.text =
                if (quoted.isMine) fragment.getString(R.string.chat_reply_you) else fragment.chatTitle
            fragment.replyFormTextView.text = quoted.text
            fragment.messageInput.requestFocus()
        } else {
            fragment.replyLayout.visibility = View.GONE
            fragment.chatViewModel.replyToMessage = null
        }
    }
}

/** Scrolls the list to the message asked for (a tapped quote). */
class ScrollTargetObserver(private val kind: Int, private val fragment: ChatFragment) : Observer<Long?> {
    override fun onChanged(value: Long?) = fragment.scrollToMessage(value)
}

/** The offline banner shows while the network is gone. */
class OfflineBannerObserver(private val kind: Int, private val banner: View) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        banner.visibility = if (value) View.GONE else View.VISIBLE
    }
}

/** The coach profile that was asked for is shown as a card once it arrives. */
class CoachInfoObserver(private val kind: Int, private val fragment: ChatFragment) : Observer<Coach> {
    override fun onChanged(value: Coach) {
        if (!fragment.loadingChatInfo) return
        fragment.loadingChatInfo = false
        fragment.coach = value
        fragment.showingCoachCard = true
        fragment.showCoachCard(value, fragment.chatViewModel.isGroupChat)
    }
}

/** After scrolling stops, the scroll-down button shows while the newest message is out of sight. */
class ScrollStateUpdater(private val kind: Int, private val fragment: ChatFragment) : Runnable {
    override fun run() {
        val last = fragment.layoutManager.findLastVisibleItemPosition()
        val atBottom = last == RecyclerView.NO_POSITION || last >= fragment.messages.size - 1
        fragment.buttonScroller.setCounterVisible(!atBottom)
    }
}

/** The preview's cancel button: the picked picture is dropped and the text field is back. */
class CancelPickedImageListener(private val fragment: ChatFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.pendingImageUri = null
        fragment.setAttachmentPreviewVisible(false)
    }
}

/** A chat screen's content keeps clear of the system bars and the keyboard. */
class WindowInsetsHandler(private val kind: Int, private val fragment: androidx.fragment.app.Fragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}

/** The group chat's welcome was seen once it is dismissed. */
class GroupWelcomeDismissHandler(private val kind: Int, private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        (fragment.preferencesStore.storage as DataStorage).putBoolean(PreferenceKey.GROUP_CHAT_INTRO_DISPLAYED.key, true)
    }
}

/** Closing the coach card takes its view off the screen. */
class CoachCardDismissHandler(private val kind: Int, private val fragment: ChatFragment) : (View) -> Unit {
    override fun invoke(card: View) {
        (card.parent as? ViewGroup)?.removeView(card)
        fragment.showingCoachCard = fragment.coach != null
    }
}

/** The coach card: name, credentials and (in a group chat) the description; a tap closes it. */
class CoachCardContent(
    private val title: String?,
    private val subtitle: String?,
    private val description: String?,
    private val view: View,
    private val onDismiss: CoachCardDismissHandler,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Card(Modifier.fillMaxWidth().padding(16.dp).clickable { onDismiss(view) }) {
                Column(Modifier.padding(16.dp)) {
                    Text(title.orEmpty())
                    if (!subtitle.isNullOrBlank()) Text(subtitle)
                    if (!description.isNullOrBlank()) Text(description)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }
}

/** A chat's title line: the names, comma separated. */
class ChatTitleFormatter(@JvmField val dataStorage: PreferencesRepository) {
    fun formatNames(names: List<String>): String = names.joinToString(", ")
}

/** Opens the group chat's notification settings (ChatDetailsFragment) for the chat. */
class ChatNotificationsDestination(private val chatId: Long, private val title: String?) : NavDirections {
    override val actionId: Int get() = R.id.action_chatFragment_to_chatDetailsFragment
    override val arguments: android.os.Bundle
        get() = android.os.Bundle().apply {
            putLong("ChatIdKey", chatId)
            putString("title", title)
        }
}

/** Swiping a message to the side quotes it in the reply form. */
class SwipeReplyHandler(private val fragment: ChatFragment) {
    fun onSwiped(position: Int) {
        val message = fragment.messages.getOrNull(position) ?: return
        fragment.chatViewModel.replyToMessage = message
        fragment.chatViewModel.isReplying.value = true
        fragment.messageAdapter.notifyItemChanged(position)
    }
}

class SwipeToReplyCallback(private val context: Context, private val handler: SwipeReplyHandler) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
        handler.onSwiped(viewHolder.bindingAdapterPosition)
}

/** The host of the chat screen: with one chat only, the chat is the whole tab. */
interface ChatHostActivity {
    fun setSingleChatMode(singleChat: Boolean)
}

/** The keyboard's coming and going, seen as the root view's visible height changes. */
object KeyboardVisibility {
    class Config {
        @JvmField var rootView: View? = null
        @JvmField var onShown: Runnable? = null
        @JvmField var onHidden: Runnable? = null
    }
}

class KeyboardLayoutListener(private val config: KeyboardVisibility.Config) : ViewTreeObserver.OnGlobalLayoutListener {
    private var shown: Boolean? = null

    override fun onGlobalLayout() {
        val root = config.rootView ?: return
        val visible = android.graphics.Rect().also { root.getWindowVisibleDisplayFrame(it) }
        val keyboard = root.rootView.height - visible.bottom > root.rootView.height * 0.15
        if (keyboard == shown) return
        shown = keyboard
        (if (keyboard) config.onShown else config.onHidden)?.run()
    }
}

/** With the keyboard up the newest message stays in sight; from the chat list the tab bar hides. */
class KeyboardShownHandler(private val fragment: ChatFragment, private val fromChatList: Boolean, private val host: ChatHostActivity) : Runnable {
    override fun run() {
        if (fragment.messages.isNotEmpty()) fragment.messageRecyclerView.scrollToPosition(fragment.messages.size - 1)
        if (!fromChatList) host.setSingleChatMode(true)
    }
}

class KeyboardHiddenHandler(private val fragment: ChatFragment, private val fromChatList: Boolean, private val host: ChatHostActivity) : Runnable {
    override fun run() {
        if (!fromChatList) host.setSingleChatMode(fragment.hasOnlyOneChat)
    }
}

/** The state of the chat screen's sending view model (ChatMessageSender): nothing beyond its status yet. */
class ChatViewState private constructor() {
    companion object {
        @JvmField
        val DEFAULT = ChatViewState()
    }
}

/** The chat tab's host state: the chat it opened last. */
class ChatHostViewModel : ViewModel() {
    var openedChatId = 0L
}
