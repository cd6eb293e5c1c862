package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.chat.old.ChatsListFragment
import com.garvavia.diga.R
import java.text.DateFormat
import kotlinx.coroutines.launch

/**
 * The patient's chats in the chat tab: a coach chat under the coach's name, a group chat under its
 * title, each with its last message and when it came (the time today, the date before).
 */
class ChatsAdapter(
    private val chatActions: DataSource3,
    private val userSession: ImageLoader?,
    private val dateFormatter: DateTimeHelper,
    private val imageLoader: LocaleContext?,
) : RecyclerView.Adapter<ChatItemViewHolder>() {
    @JvmField var onChatClickListener: ChatItemClickListener? = null

    private var rows: List<Pair<ChatUiModel, MessageModel?>> = emptyList()

    fun submit(chats: List<Pair<ChatUiModel, MessageModel?>>) {
        rows = chats
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatItemViewHolder {
        // The rows' unread counts come through the list fragment's LiveCounterHolder; its view's lifecycle ends their observers.
        val locale = imageLoader!!.getLocale()
        return ChatItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.chats_list_item, parent, false), userSession!!,
            DateFormat.getTimeInstance(DateFormat.SHORT, locale), DateFormat.getDateInstance(DateFormat.SHORT, locale),
            ViewModelProvider(parent.findViewTreeViewModelStoreOwner()!!)[LiveCounterHolder::class.java],
            parent.findViewTreeLifecycleOwner()!!,
        )
    }

    override fun onBindViewHolder(holder: ChatItemViewHolder, position: Int) {
        val (chat, last) = rows[position]
        ChatItemBinder(holder, chat, this, 0).invoke(last)
    }
}

/** The chats as they come, each with its last stored message, newest chat activity first. */
class ChatsObserver(private val fragment: ChatsListFragment, private val adapter: ChatsAdapter) :
    Observer<Map<Long, ChatUiModel>> {
    override fun onChanged(value: Map<Long, ChatUiModel>) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val rows = value.values.map { it to fragment.chatActions.getLastMessageForChat(it.id) }
            adapter.submit(rows.sortedByDescending { it.second?.timestamp ?: 0L })
        }
    }
}

/** A tapped chat opens on top of the list. */
class ChatItemClickListener(private val fragment: ChatsListFragment) {
    fun onChatClick(chat: ChatUiModel) {
        NavHostFragment.findNavController(fragment).navigate(ActionChatsListToChat(chat, chat.isGroupChat))
    }
}
