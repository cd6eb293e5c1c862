package unnamed

import com.garvavia.activity.BottomMenuSelection
import com.garvavia.chat.repository.DataManagerImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The names MessageSyncViewModel (MainViewModel, the main screen's shared view model) gives what it is handed.

typealias MainViewModel = MessageSyncViewModel
typealias MessageRepository = DataManagerImpl
typealias GoogleFitClient = GoogleFitDataSource

/** What the view model's update of the chats' messages needs: the log-in, the log, the app's scope and the chats. */
class TokenProvider(
    val authenticationHelper: SessionPreferences,
    val analytics: LogWriter,
    val scope: CoroutineScope,
    val messages: DataManagerImpl,
)

/** The update of the logged-in user's chats: their unread counts read again. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UpdateMessagesLambda(provider: TokenProvider, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { provider.messages.refreshChats() }

/** The bottom navigation's events MainActivity passes on to the main screen. */
sealed class BottomNavigationEvent {
    data class OnBottomNavigationVisibility(val visible: Boolean) : BottomNavigationEvent()

    data class OnBottomNavigationSelection(val item: BottomMenuSelection) : BottomNavigationEvent()
}

/** kotlinx.coroutines' builder in its compiled form (launch$default). */
object Launchers {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}

