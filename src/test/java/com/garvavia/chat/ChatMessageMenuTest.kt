package com.garvavia.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Under the real application, a message's context menu (long press) in the patient's chat with the coach: like and
 * take the like back, reply, copy, and delete one's own message.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageMenuTest : StandInTestBase() {
    /** Long-presses the message [text] and picks [item] from its menu; the menu's items are returned. */
    private fun ChatFragment.pick(text: String, item: Int): Map<Int, Boolean> {
        rows().single { it.findViewById<TextView>(R.id.message_text)!!.text.toString() == text }.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()!!.menu
        val shown = (0 until menu.size()).associate { menu.getItem(it).itemId to menu.getItem(it).isVisible }
        menu.performIdentifierAction(item, 0)
        ShadowLooper.idleMainLooper()
        return shown
    }

    @Test
    fun aMessageIsLikedAndUnlikedQuotedCopiedAndTheOwnOneDeleted() {
        val chat = CoachChat(standIn, "menu@example.org")
        chat.coachWrites("Did you log your lunch?")
        val screen = chat.open()
        until { screen.shownMessages() == listOf("Did you log your lunch?") }
        // Each of the loads on opening (the screen's and the main screen's chat refresh) puts in a new copy of the
        // message, and the menu marks the like on the copy its row holds: the like waits until no copy has come for 1 s.
        var shownCopy: Any? = null
        var since = 0L
        until {
            val copy = screen.messages.single()
            if (copy !== shownCopy) {
                shownCopy = copy
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since >= 1_000
        }

        // Like: the chip is selected and the backend has the patient's like; the coach's message can't be deleted.
        val items = screen.pick("Did you log your lunch?", R.id.context_menu_reaction)
        assertFalse(items.getValue(R.id.context_menu_delete))
        until { chat.onBackend().single().reactions.orEmpty().map { it.userId to it.reaction } == listOf(chat.patientId to "LIKE") }
        until { screen.rows().single().findViewById<ReactionChip>(R.id.reaction_chip)!!.binding.chip.isSelected }
        // The same item again takes it back.
        screen.pick("Did you log your lunch?", R.id.context_menu_reaction)
        until { chat.onBackend().single().reactions.orEmpty().isEmpty() }

        screen.pick("Did you log your lunch?", R.id.context_menu_copy)
        val clipboard = screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Did you log your lunch?", clipboard.primaryClip!!.getItemAt(0).text.toString())

        screen.pick("Did you log your lunch?", R.id.context_menu_reply)
        assertEquals(View.VISIBLE, screen.replyLayout.visibility)
        assertEquals("Did you log your lunch?", screen.replyFormTextView.text.toString())
        screen.messageInput.setText("Yes, a salad")
        screen.sendButton.performClick()
        until { chat.onBackend().size == 2 && screen.shownMessages().last() == "Yes, a salad" && screen.rows().last().isEnabled }

        // The patient's own message: deleted after the question, on the backend and in the list.
        until { chat.onBackend().last().id == screen.messageAdapter.items.last().id }
        screen.pick("Yes, a salad", R.id.context_menu_delete)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { screen.shownMessages() == listOf("Did you log your lunch?") }
        assertTrue(chat.onBackend().last().deleted)
    }
}
