package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.chat.old.ChatsListFragment
import com.garvavia.diga.R
import java.time.LocalDate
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
) : RecyclerView.Adapter<ChatsAdapter.ChatHolder>() {
    @JvmField var onChatClickListener: ChatItemClickListener? = null

    private var rows: List<Pair<ChatUiModel, MessageModel?>> = emptyList()

    class ChatHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.chat_title)!!
        val lastMessage: TextView = view.findViewById<TextView>(R.id.last_message_text)!!
        val date: TextView = view.findViewById<TextView>(R.id.last_message_date)!!
    }

    fun submit(chats: List<Pair<ChatUiModel, MessageModel?>>) {
        rows = chats
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChatHolder(LayoutInflater.from(parent.context).inflate(R.layout.chats_list_item, parent, false))

    override fun onBindViewHolder(holder: ChatHolder, position: Int) {
        val (chat, last) = rows[position]
        holder.title.text = if (chat.isDefault || chat.isSinglePatientMultiCoach) chat.coach?.name ?: chat.title else chat.title
        holder.lastMessage.text = last?.text.orEmpty()
        holder.date.text = last?.let {
            val time = dateFormatter.toZonedDateTime(it.timestamp)
            if (time.toLocalDate() == LocalDate.now()) dateFormatter.formatTime(time) else dateFormatter.formatShortDate(time)
        }.orEmpty()
        holder.itemView.setOnClickListener { onChatClickListener?.onChatClick(chat) }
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
