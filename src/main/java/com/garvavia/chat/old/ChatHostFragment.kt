package com.garvavia.chat.old

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.diga.R
import unnamed.ActionChatsListToChat
import unnamed.ChatHostFragmentBase
import unnamed.ChatHostViewModel
import unnamed.ChatsViewModel
import unnamed.FitPermissionNotifier
import unnamed.OpenChatAction

/**
 * The chat tab's start: once the patient's chats are known it opens the one chat directly, or the
 * chats list (with the chat a notification named opened on top of it). A notification's chat is
 * opened once, and its notification cleared.
 */
class ChatHostFragment : ChatHostFragmentBase() {
    lateinit var notificationHelper: FitPermissionNotifier

    /** The chats last seen; navigation runs for the first ones and when their number changes. */
    var chatUiModels: Map<Long, ChatUiModel>? = null

    val chatViewModel = viewModels<ChatHostViewModel>()

    private val chatsViewModel by activityViewModels<ChatsViewModel>()

    /** Nothing shows while the chats load: the tab moves on to the chat or the list. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        chatsViewModel.chats.observe(viewLifecycleOwner) { onChats(it) }
    }

    fun onChats(chatsMap: Map<Long, ChatUiModel>) {
        val shown = chatUiModels
        if (chatsMap.isNotEmpty() && (shown == null || shown.size != chatsMap.size)) {
            val onlyOne = chatsMap.size == 1
            val intent = requireActivity().intent
            val navController = NavHostFragment.findNavController(this)
            val named = intent?.let { chatsMap[it.getLongExtra("chatId", 0L)] }
            if (named != null) {
                // Removed so that a later update of the chats doesn't open the same chat again.
                intent.removeExtra("chatId")
                chatViewModel.value.openedChatId = named.id
                notificationHelper.cancelNotificationByTag(named.id.toString())
                if (!onlyOne) {
                    navController.navigate(ActionOnlyNavDirections(R.id.action_chatHostFragment_to_chatsListFragment))
                    navController.navigate(ActionChatsListToChat(named, named.isGroupChat))
                } else {
                    navController.navigate(OpenChatAction(named, true, named.isGroupChat))
                }
            } else if (onlyOne) {
                val chat = chatsMap.values.first()
                chatViewModel.value.openedChatId = chat.id
                notificationHelper.cancelNotificationByTag(chat.id.toString())
                navController.navigate(OpenChatAction(chat, true, chat.isGroupChat))
            } else {
                navController.navigate(ActionOnlyNavDirections(R.id.action_chatHostFragment_to_chatsListFragment))
            }
        }
        chatUiModels = chatsMap
    }
}
