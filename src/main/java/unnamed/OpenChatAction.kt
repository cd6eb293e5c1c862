/*
 * Navigation action from the chat host to a single chat, carrying the chat model and two flags.
 * arguments builds a fresh Bundle on every read, always with isFromChatList set to false.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections

import com.garvavia.chat.model.ChatUiModel
import com.garvavia.diga.R

import java.io.Serializable

data class OpenChatAction(val chatModel: ChatUiModel, val hasOnlyOneChat: Boolean, val isGroupChat: Boolean): NavDirections {
    override val actionId: Int
        get() = R.id.action_chatHostFragment_to_chatFragment

   override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isFromChatList", false)
            result.putBoolean("hasOnlyOneChat", hasOnlyOneChat)
            result.putBoolean("isGroupChat", isGroupChat)
            // The model is stored as Parcelable when its class allows it, and as Serializable
            // otherwise.
            if (Parcelable::class.java.isAssignableFrom(ChatUiModel::class.java)) {
                result.putParcelable("chatModel", chatModel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChatUiModel::class.java)) {
                result.putSerializable("chatModel", chatModel as Serializable)
            } else {
                // Thrown on each read of arguments if ChatUiModel is neither.
                throw UnsupportedOperationException(ChatUiModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    // isFromChatList is always false but still takes part in the hash
    override fun hashCode(): Int {
        // Equality stays that of the data class over three properties, and the constant false term
        // keeps equal actions hashing alike.
        var result = chatModel.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + hasOnlyOneChat.hashCode()
        return 31 * result + isGroupChat.hashCode()
    }

    /**
     * Named after the navigation action, not the class.
     */
    override fun toString(): String =
        "ActionChatHostFragmentToChatFragment(chatModel=$chatModel, isFromChatList=false, hasOnlyOneChat=$hasOnlyOneChat, isGroupChat=$isGroupChat)"
}
