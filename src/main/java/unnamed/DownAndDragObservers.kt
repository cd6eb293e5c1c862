/*
 * Starts two undispatched coroutines that each loop over gestures from the same pointer scope. The
 * first passes gestures to the observer through PreDragGestureLambda. The second runs a drag loop
 * wired to the observer's start, end, cancel and drag callbacks. Only the second job is returned.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.launchDownAndDragObservers(pointerScope: PointerScope, observer: DragObserver): Job {
    // UNDISPATCHED runs each block on the calling thread up to its first suspension, so both loops
    // are installed before this function returns.
    launch(start = CoroutineStart.UNDISPATCHED) {
        pointerScope.forEachGesture(PreDragGestureLambda(observer, null))
    }
    return launch(start = CoroutineStart.UNDISPATCHED) {
        val onStart = ObserverStartLambda(observer, 0)
        val onEnd = ObserverEndLambda(1, observer)
        val onCancel = ObserverCancelLambda(1, observer)
        val onDrag = ObserverDragLambda(1, observer)
        val dragThreshold = DragDefaults.threshold
        val startCallback = StartCallbackWrapper(onStart)
        val endCallback = EndCallbackWrapper(onEnd)
        val gestureLambda = DefaultGestureLambda.instance
        val tracker = DragTracker()
        val dragLoop = DragGestureLoop(gestureLambda, tracker, null, startCallback, onDrag, onCancel, endCallback, null)
        pointerScope.forEachGesture(dragLoop)
    }
}
