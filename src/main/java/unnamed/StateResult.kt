package unnamed

/** The status of the work behind a screen's [StateValue]: nothing yet, running, done or failed. */
sealed interface StateResult

/** No work has run yet. */
data object EmptyValues : StateResult

/** Work is running. A class without equals: test with is. */
class LoadingState : StateResult {
    /** Work running, [progress] of it done (the goal editor's first load). */
    data class Loading(val progress: Int = 0) : StateResult

    /** The goal editor's failed work. */
    sealed interface Error : StateResult {
        data object Generic : Error
    }
}

/** The last work failed, with [error] where it is known. */
data class ErrorState(val error: Throwable? = null) : StateResult

/** The same data, now loading. */
fun <T> StateValue<T>.toLoading(): StateValue<T> = copy(status = LoadingState())

/** The same data, loaded. */
fun <T> StateValue<T>.toLoaded(): StateValue<T> = copy(status = UpdateSuccess())

/** The same data, failed. */
fun <T> StateValue<T>.toError(error: Throwable? = null): StateValue<T> = copy(status = ErrorState(error))

fun <T> startLoading(state: StateValue<T>): StateValue<T> = state.toLoading()

/** Back to no work running, without a result. */
fun <T> stopLoading(state: StateValue<T>): StateValue<T> = state.copy(status = EmptyValues)
