package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import com.garvavia.chat.ReactionChip
import com.garvavia.chat.ReactionState
import com.garvavia.chat.ChatFragment
import com.garvavia.diga.R
import java.util.Locale

/**
 * The chat's messages as the list shows them, oldest first: the patient's own on the right, the
 * others' on the left with the sender's name in a group chat; a message not sent yet says so.
 * items is the screen's own list (ChatFragment.messages), which the screen merges updates into.
 */
class ChatMessageAdapter(
    private val fragment: ChatFragment,
    private val host: ViewBinderHost?,
    @JvmField val items: ArrayList<MessageModel>,
    private val participants: ChatParticipants,
    private val quoteListener: ChatFragment,
    private val menuListener: ChatFragment,
    private val config: ApiEnvironmentResolver,
) : RecyclerView.Adapter<ChatMessageAdapter.MessageHolder>() {

    /** How the fragment component makes the adapter for a chat screen. */
    fun interface Factory {
        fun create(
            fragment: ChatFragment,
            host: ViewBinderHost?,
            items: ArrayList<MessageModel>,
            participants: ChatParticipants,
            quoteListener: ChatFragment,
            menuListener: ChatFragment,
        ): ChatMessageAdapter
    }

    @JvmField val chatFragment = fragment
    @JvmField val chatViewModel: ChatViewModel = fragment.chatViewModel
    @JvmField val deleteConfirmer = DeleteConfirmer(fragment)
    @JvmField val snackbarHelper = SnackbarHelper(fragment)
    @JvmField val loader = MessageDeleter(this)

    /** Rows waiting for their message's delete; a finished delete clears its row (ViewEnableRunnable). */
    @JvmField val pendingPositions = HashSet<Int>()

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val rootView: View = view
        @JvmField val reactionChip: ReactionChip = view.findViewById(R.id.reaction_chip)!!
        val frame: LinearLayout = view.findViewById<LinearLayout>(R.id.chat_box_frame)!!
        val sender: TextView = view.findViewById<TextView>(R.id.sender_text_view)!!
        val text: TextView = view.findViewById<TextView>(R.id.message_text)!!
        val time: TextView = view.findViewById<TextView>(R.id.time)!!
        @JvmField val messageView: TextView = text
        @JvmField val chatImageView: ImageView = view.findViewById(R.id.image_in_chat)!!
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_message_item, parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = items[position]
        holder.frame.gravity = if (message.isMine) Gravity.END else Gravity.START
        val senderName = fragment.chatModel.participants.firstOrNull { it.userId == message.userId }?.name
        holder.sender.visibility =
            if (!message.isMine && (fragment.chatViewModel.isGroupChat || participants.hasCoach(message.userId)) && senderName != null) View.VISIBLE else View.GONE
        holder.sender.text = senderName
        holder.text.text = message.text
        // An image message's picture, as the first commit's MessageViewHolder.bindImage shows it: the backend's image
        // at the API's image URL; the placeholder until then, and where the message has no image id (not sent yet).
        val imageRow = when (message.viewType) {
            ChatMessageViewType.SENT_MESSAGE_WITH_IMAGE, ChatMessageViewType.RECEIVED_MESSAGE_WITH_IMAGE,
            ChatMessageViewType.UNSENT_MESSAGE_WITH_IMAGE -> true
            else -> false
        }
        holder.chatImageView.visibility = if (imageRow) View.VISIBLE else View.GONE
        if (imageRow && message.imageId != null) {
            fragment.imageLoader.enqueue(ImageRequest.Builder(holder.chatImageView.context)
                .data(String.format(Locale.ENGLISH, config.record.imageUrlFormat, message.imageId, "false"))
                .placeholder(R.drawable.chat_placeholder).target(holder.chatImageView).build())
        } else if (imageRow) {
            holder.chatImageView.setImageResource(R.drawable.chat_placeholder)
        }
        holder.time.text = if (message.id == null) fragment.getString(R.string.chat_message_not_sent) else message.time
        // The likes: liked when one of them is the patient's.
        val count = message.reactions.size
        holder.reactionChip.setViewData(
            if (message.reactions.any { it.userId == chatViewModel.userId }) ReactionState.LikedState(count)
            else ReactionState.NotLikedState(count)
        )
        holder.rootView.setOnLongClickListener(ReactionLongClickListener(this, holder, position, message.userId.toString()))
        holder.reactionChip.binding.chip.setOnLongClickListener(
            ReactionChipLongClickListener(this, holder, position, message.userId.toString())
        )
    }

    fun refresh() = notifyDataSetChanged()

    /**
     * The message's context menu at [view]: like (or take the like back), reply, copy and, for the patient's own
     * sent messages, delete (ReactionMenuListener); [recipientId] is the message's sender.
     */
    fun onReactionLongClick(view: View, position: Int, chip: ReactionChip, recipientId: String) {
        val message = items.getOrNull(position) ?: return
        PopupMenu(view.context, view).apply {
            inflate(R.menu.chat_message_menu)
            val sent = message.id != null
            menu.findItem(R.id.context_menu_reaction).isVisible = sent
            menu.findItem(R.id.context_menu_reply).isVisible = sent
            menu.findItem(R.id.context_menu_copy).isVisible = !message.text.isNullOrEmpty()
            menu.findItem(R.id.context_menu_delete).isVisible = sent && message.isMine
            setOnMenuItemClickListener(ReactionMenuListener(this@ChatMessageAdapter, chip, recipientId, message, view, position))
            show()
        }
    }
}

/** What the graph hands the chat screen for its message views (SyncAPI in FragmentComponentImpl). */
interface ViewBinderHost

/** What the graph hands the chat screen to ask for an app rating after a chat. */
interface AppRatingCollector
