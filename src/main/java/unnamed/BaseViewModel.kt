package unnamed

import androidx.lifecycle.ViewModel
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Base of the screens' view models. [state] holds the screen's current [StateValue]; each view
 * model sets the first one in its init. [runSafely] runs one piece of work and hands back its
 * outcome: a failure is logged and returned, so it does not end the coroutine that asked.
 */
open class BaseViewModel<T> @JvmOverloads constructor(private val logger: LogWriter? = null) : ViewModel() {
    lateinit var state: MutableStateFlow<StateValue<T>>

    /** Set by ignoreMultipleEventsInvokeSuspend once its pause is over. */
    var ignoringEvents = false

    /** Replaces the state with [transform] of the current one, atomically against other updates. */
    fun updateState(transform: (StateValue<T>) -> StateValue<T>) {
        state.update(transform)
    }

    /** Cancellation is passed on, not caught: a cancelled coroutine must stop. */
    suspend fun <R> runSafely(block: suspend () -> R): Result<R> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger?.logError(e)
            Result.failure(e)
        }
}
