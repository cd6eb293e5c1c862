package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garvavia.diga.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// What the chat's message context menu (ReactionMenuListener) works with besides the list's adapter.

/** Asks before a message is deleted: on yes [delete] runs, then [onDeleted]; no (or a failed delete) [onKept]. */
class DeleteConfirmer(private val fragment: Fragment) {
    fun confirmDelete(delete: suspend () -> Any?, onDeleted: (Any?) -> Unit, onKept: () -> Unit) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.do_you_really_want_to_delete_this_entry)
            .setPositiveButton(R.string.delete) { _, _ ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val result = try {
                        delete()
                    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        onKept()
                        return@launch
                    }
                    onDeleted(result)
                }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onKept() }
            .setOnCancelListener { onKept() }
            .show()
    }
}

/** The message's view usable again (its delete was declined). */
class ViewStateRunnable(private val kind: Int, private val view: View) : () -> Unit {
    override fun invoke() {
        view.isEnabled = true
        view.isClickable = true
    }
}

class SnackbarHelper(private val fragment: Fragment) {
    fun show(message: Int) = Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_SHORT).show()
}

/** Deletes a message (the repository's delete) and takes it out of the list. */
class MessageDeleter(private val adapter: ChatMessageAdapter) {
    suspend fun load(messageId: Long) {
        adapter.chatViewModel.deleteMessage(messageId)
        withContext(Dispatchers.Main) { adapter.items.removeAll { it.id == messageId } }
    }
}
