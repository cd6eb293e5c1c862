/*
 * Starts logout with false on the app coroutine scope without waiting, and runs
 * LogoutCompletionHandler once that job completes, fails or is cancelled.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.launch

class DefaultLogoutCommand(
    val context: Context,
    private val logoutRepository: SuspendBooleanCallback,
) : LogoutCommand {
    override fun execute() {
        AppCoroutineScope
            .launch { logoutRepository.handle(false) }
            .invokeOnCompletion(LogoutCompletionHandler(1, this))
    }
}
