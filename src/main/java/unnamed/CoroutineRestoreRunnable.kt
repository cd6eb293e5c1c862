/*
 * Runs a piece of content inside owner under a temporarily swapped context. It installs
 * contextElement as the current state and continuation as the current scope, and clears the group
 * slots, slot store and flag. It then calls invokeContent with the content, locals and parameter
 * held by threadState, and finally restores every saved field. Runs can nest, because each run
 * saves whatever was current and puts it back in its finally block, even when invokeContent
 * throws.
 */
package unnamed

class CoroutineRestoreRunnable(
        private val owner: fR,
        private val contextElement: ViewWrapper2,
        private val continuation: ScopeHolder,
        private val threadState: QueueHolder
    ) : () -> Unit {
        override fun invoke() {
            val previousState = owner.recomposeState.currentState
            owner.recomposeState.currentState = contextElement
            val previousScope = owner.currentScope
            val previousGroupSlots = owner.groupSlots
            val previousSlotStore = owner.slotStore

            // Clear the saved slot data and switch to the given scope
            owner.groupSlots = null
            owner.slotStore = null
            owner.currentScope = continuation

            // Run with the flag cleared; everything saved above is restored afterwards
            val savedFlag = owner.recomposeState.flag
            try {
                owner.recomposeState.flag = false
                owner.invokeContent(
                    threadState.content,
                    threadState.locals,
                    threadState.parameter
                )
            } finally {
                // Restore the saved state
                owner.recomposeState.flag = savedFlag
                owner.currentScope = previousScope
                owner.groupSlots = previousGroupSlots
                owner.slotStore = previousSlotStore
                owner.recomposeState.currentState = previousState
            }
        }
    }
