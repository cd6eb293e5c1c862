/*
 * Drives a recomposer from a view's lifecycle. ON_CREATE starts a coroutine that copies a scale
 * flow into the state's scale and then runs the recomposition runner on the recomposer's broadcast
 * clock; when that ends, it stops the copying and unregisters this observer. ON_START opens the
 * holder's latch, if there is a holder, and unpauses the clock. ON_STOP pauses the clock and
 * ON_DESTROY shuts the recomposer down.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WindowRecomposerLifecycleObserver(
    val scope: CoroutineScope,
    val recomposerHolder: SerializedSuspendable?,
    val recomposer: RecompositionDriver,
    val state: Holder<MotionScaleState>,
    val view: View,
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Set under stateLock only when the clock leaves its paused state, and resumed after that
        // lock is released.
        var he: CancellableContinuation<Unit>? = null

        when (event) {
            Lifecycle.Event.ON_CREATE ->
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    var v1: Job? = null
                    try {
                        state.value?.let { drawState ->
                            val recomposiseScale = WindowRecomposerRegistry.getOrCreateRecomposer(
                                view.context.applicationContext
                            )

                            // Seeds the scale with the flow's current value, so it is set before
                            // the first collected emission.
                            drawState.scale.update(recomposiseScale.value.toFloat())

                            v1 = launch {
                                recomposiseScale.collect { newScale ->
                                    drawState.scale.update(newScale.toFloat())
                                }
                            }
                        }

                        // Runs the recompose-and-apply loop on the recomposer's broadcast clock
                        val applyLoop = RecomposeAndApplyLoop(recomposer)
                        val parentFrameClock = frameClockOf(coroutineContext)
                        // Suspends here until the runner finishes or the coroutine is cancelled;
                        // either way control then reaches the finally block.
                        withContext(
                            recomposer.broadcastClock,
                            RecompositionRunner(recomposer, applyLoop, parentFrameClock)
                        )
                    } finally {
                        v1?.cancel()
                        // After this observer removes itself, lifecycle events that follow the
                        // runner's end no longer reach it.
                        source.lifecycle.removeObserver(this@WindowRecomposerLifecycleObserver)
                    }
                }

            Lifecycle.Event.ON_START -> {
                val clock = recomposerHolder
                if (clock != null) {
                    // Opens the clock's latch and resumes everything waiting on it
                    val latch = clock.latch
                    synchronized(latch.lock) {
                        // The inner lock is on the same monitor and is reentrant, so it does not
                        // block.
                        val isOpen = synchronized(latch.lock) { latch.isOpen }
                        if (!isOpen) {
                            // Swapping awaiters with spareList reuses both lists instead of
                            // allocating new ones: the old awaiters are resumed, and then their
                            // list is cleared and kept as the spare.
                            val toResume = latch.awaiters
                            latch.awaiters = latch.spareList
                            latch.spareList = toResume
                            latch.isOpen = true
                            for (i in 0 until toResume.size) {
                                toResume[i].resume(Unit)
                            }
                            toResume.clear()
                        }
                    }
                }
                synchronized(recomposer.stateLock) {
                    if (recomposer.isClockPaused) {
                        recomposer.isClockPaused = false
                        he = recomposer.deriveStateLocked()
                    }
                }
                he?.resume(Unit)
            }

            Lifecycle.Event.ON_STOP ->
                synchronized(recomposer.stateLock) {
                    // ON_STOP only marks the clock as paused; ON_START clears the flag.
                    recomposer.isClockPaused = true
                }

            Lifecycle.Event.ON_DESTROY -> recomposer.shutdown()
            else -> {}
        }
    }
}
