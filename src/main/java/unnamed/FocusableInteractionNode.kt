/*
 * A modifier node that holds a fling handler and a focus marker, and runs a fling either inside a
 * launched coroutine or directly, depending on z.
 */
package unnamed

class FocusableInteractionNode : androidx.compose.ui.Modifier.Node() {
    override fun A1(): Boolean {
        return false
    }

    var A: FlingHandler? = null

    var B: FocusMarker? = null

    fun emitWithFallback(fling: FlingHandler, animationSpec: FlingSpec) {
        if (z) {
            val job = (z1() as ScopeWithContext).context.get(Task.Key)
            // Falls back to a direct emit if the scope's job completes first.
            val handle = job?.invokeOnCompletion { fling.fling(animationSpec) }

            ResponseMapper.launchWithDefaults(z1()) {
                fling.awaitFling(animationSpec)
                // Disposing the handler here stops the completion fallback from running a second
                // fling after awaitFling has finished.
                handle?.dispose()
            }
        } else {
            fling.fling(animationSpec)
        }
    }
}
