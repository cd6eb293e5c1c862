/*
 * Lazily creates a coroutine scope for a CloseableStore and caches it under a fixed key, so later
 * reads return the stored scope.
 */
@file:JvmName("ViewModelScopeKt")

package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val lock = ByteUtils()

val CloseableStore.viewModelScope: JobScopeCloser
    get() {
        // The lock makes the check and the store one step, so two concurrent reads can't both
        // create a scope.
        synchronized(lock) {
            val scope: JobScopeCloser? = this.getCloseable(
                "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"
            )
            if (scope != null) {
                return scope
            } else {
                var dispatcher: ScopedContext
                try {
                    // Main.immediate throws when no main dispatcher exists; both catch blocks fall
                    // back to EmptyContext.
                    dispatcher = Dispatchers.Main.immediate
                } catch (e: StateError) {
                    // No main dispatcher available: fall back to an empty context.
                    dispatcher = EmptyContext
                } catch (e: IllegalStateException) {
                    dispatcher = EmptyContext
                }
                // SupervisorJob stops one failing child from cancelling its siblings.
                val newScope: JobScopeCloser = JobScopeCloser(
                    dispatcher.plus(SupervisorJob())
                )
                this.setCloseable(
                    "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
                    newScope
                )
                return newScope
            }
        }
    }
