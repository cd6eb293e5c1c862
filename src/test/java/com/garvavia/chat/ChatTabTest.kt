package com.garvavia.chat

import android.view.View
import androidx.navigation.Navigation
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Under the real application, the chat tab (ChatHostFragment) of a patient with one chat: the chat opens at once as the
 * whole tab, the tab bar staying. (A patient with several chats: ChatsListGraphTest.)
 */
@RunWith(RobolectricTestRunner::class)
class ChatTabTest : StandInTestBase() {
    @Test
    fun theOnlyChatOpensAtOnceAsTheWholeTab() {
        val chat = CoachChat(standIn, "tab@example.org")
        chat.open()

        val navController = Navigation.findNavController(chat.activity, R.id.nav_host_fragment)
        assertEquals(R.id.chatFragment, navController.currentDestination?.id)
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(chat.chatId, arguments.getParcelable<ChatUiModel>("chatModel")!!.id)
        assertTrue(arguments.getBoolean("hasOnlyOneChat"))
        assertEquals(false, arguments.getBoolean("isFromChatList"))
        until { chat.activity.findViewById<View>(R.id.bottom_activity_navigation)!!.visibility == View.VISIBLE }
    }
}
