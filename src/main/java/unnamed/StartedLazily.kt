/*
 * Sharing policy that emits START once, at the first subscriber, and never emits a stop command.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

internal class StartedLazily : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flow {
        // Remembers whether START was already sent, so later rises in the subscriber count after
        // dropping to zero send nothing.
        val holder = BooleanHolder()
        subscriptionCount.collect { command ->
            if (command > 0) {
                if (!holder.value) {
                    holder.value = true
                    emit(SharingCommand.START)
                }
            }
        }
    }

    public override fun toString(): String = "SharingStarted.Lazily"
}
