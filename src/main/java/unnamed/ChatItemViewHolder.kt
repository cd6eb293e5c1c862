/*
 * Keeps one chats-list row's views, looked up once when the holder is created, along with the
 * image loader, time and date formats, counter holder and lifecycle owner, so code binding the row
 * reads everything from the holder.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.garvavia.diga.R
import java.text.DateFormat

/** One row of the chats list (chats_list_item) with what ChatItemBinder and ChatVisibilityObserver bind it from. */
class ChatItemViewHolder(
    view: View,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val timeFormat: DateFormat,
    @JvmField val dateFormat: DateFormat,
    @JvmField val counterHolder: LiveCounterHolder,
    @JvmField val viewLifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(view) {
    /**
     * Each !! throws a NullPointerException while the holder is being built if the row layout
     * lacks that id, so a missing view fails here rather than at bind time.
     */
    @JvmField val titleText: TextView = view.findViewById<TextView>(R.id.chat_title)!!
    @JvmField val lastMessageText: TextView = view.findViewById<TextView>(R.id.last_message_text)!!
    @JvmField val dateText: TextView = view.findViewById<TextView>(R.id.last_message_date)!!
    @JvmField val avatarImage: ImageView = view.findViewById<ImageView>(R.id.chat_avatar)!!
    @JvmField val unreadIndicator: View = view.findViewById<View>(R.id.chat_unread_indicator)!!
}
