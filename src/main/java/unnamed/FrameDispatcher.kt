/*
 * Runs queued work items in the gaps between frames on the view's thread. schedule queues an item
 * and posts this runnable once. run offers the head item the current frame deadline, dropping
 * items whose accepts returns false; when time runs out or an item accepts, it waits for a
 * Choreographer frame, whose doFrame posts run again. Nothing runs until onFinish sets running,
 * and onStop clears it and removes both kinds of pending post.
 */
package unnamed

import android.view.Choreographer
import android.view.View

class FrameDispatcher(private val view: View) : ChoreographerHandle, LifecycleCallback, Choreographer.FrameCallback, Runnable {

    private var running: Boolean = false

    private var scheduled: Boolean = false

    private var lastFrameTime: Long = 0

    private val pending: EntryTable<EventFilter> = EntryTable(arrayOfNulls<EventFilter>(16))

    private val choreographer: Choreographer = Choreographer.getInstance()

    init {
        // The interval is shared by all instances and is set only by the first one created; for
        // example, 60 Hz gives 1,000,000,000 / 60 = 16,666,666 ns.
        if (frameIntervalNanos == 0L) {
            val display = view.display
            // Fall back to 60 Hz when the display is unknown or reports a rate below 30 Hz
            val refreshRate = if (view.isInEditMode || null == display || !(display.refreshRate >= 30f)) 60f else display.refreshRate
            frameIntervalNanos = (1000000000 / refreshRate).toLong()
        }
    }

    override fun schedule(callback: ScheduledWork.Request) {
        pending.add(callback)
        if (!scheduled) {
            scheduled = true
            view.post(this)
        }
    }

    override fun onStart() = Unit

    override fun onStop() {
        running = false
        view.removeCallbacks(this)
        choreographer.removeFrameCallback(this)
    }

    override fun onFinish() {
        running = true
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (running) {
            lastFrameTime = frameTimeNanos
            view.post(this)
        }
    }

    override fun run() {
        if (pending.isEmpty() || !scheduled || !running || view.windowVisibility != View.VISIBLE) {
            scheduled = false
            return
        }
        // Before the first frame, lastFrameTime is 0, so the deadline has already passed and the
        // first pass only waits for a frame.
        val deadline: FrameDeadline = FrameDeadline(lastFrameTime + frameIntervalNanos)
        var postAgain = false
        while (pending.isNotEmpty() && !postAgain) {
            if (deadline.remainingNanos > 0 && !(pending.content[0] as EventFilter).accepts(deadline)) {
                pending.removeAt(0)
            } else {
                postAgain = true
            }
        }
        if (postAgain) {
            choreographer.postFrameCallback(this)
        } else {
            scheduled = false
        }
    }

    companion object {

        var frameIntervalNanos: Long = 0
            private set
    }

    class FrameDeadline(private val deadlineNanos: Long) {
        val remainingNanos: Long get() = maxOf<Long>(0L, deadlineNanos - System.nanoTime())
    }
}
