/*
 * Describes the navigation action from the chats list to the chat screen, carrying a chat model
 * and a group-chat flag. Each read of arguments builds a new Bundle that also holds two fixed
 * flags, isFromChatList true and hasOnlyOneChat false. Equality, hashCode and toString treat those
 * fixed flags as part of the value.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.diga.R
import java.io.Serializable

class ActionChatsListToChat(
    @JvmField val chatModel: ChatUiModel,
    @JvmField val isGroupChat: Boolean,
) : NavDirections {
    override val actionId: Int get() = R.id.action_chatsListFragment_to_chatFragment

    override val arguments: Bundle get() {
        val arguments = Bundle()
        arguments.putBoolean("isFromChatList", true)
        arguments.putBoolean("hasOnlyOneChat", false)
        arguments.putBoolean("isGroupChat", isGroupChat)
        // The model is stored through whichever interface ChatUiModel implements, with Parcelable
        // checked first. If it implements neither, reading arguments throws
        // UnsupportedOperationException.
        when {
            Parcelable::class.java.isAssignableFrom(ChatUiModel::class.java) ->
                arguments.putParcelable("chatModel", chatModel as Parcelable)
            Serializable::class.java.isAssignableFrom(ChatUiModel::class.java) ->
                arguments.putSerializable("chatModel", chatModel as Serializable)
            else ->
                throw UnsupportedOperationException(
                    "${ChatUiModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.",
                )
        }
        return arguments
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionChatsListToChat) return false

        if (chatModel != other.chatModel) return false
        if (isGroupChat != other.isGroupChat) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chatModel.hashCode()
        // The fixed flags are folded in as constants, so only chatModel and isGroupChat change the
        // hash. This keeps hashCode consistent with equals.
        result = 31 * result + true.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + isGroupChat.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionChatsListFragmentToChatFragment(" +
            "chatModel=$chatModel, " +
            "isFromChatList=true, " +
            "hasOnlyOneChat=false, " +
            "isGroupChat=$isGroupChat)"
    }
}
