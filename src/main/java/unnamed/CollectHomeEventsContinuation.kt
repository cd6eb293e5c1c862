/*
 * Coroutine frames that collect home-screen events. The outer frame reads the registry of the
 * fragment's view owner and passes it to a lifecycle helper, together with a lifecycle state and
 * an inner frame. The inner frame collects the shared flow into a handler, which shows a bulletin
 * message for each of three HomeEvent kinds. In each frame, invoke makes a fresh copy through
 * create and then runs it. The frame's label records whether its suspending call has already been
 * started.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.garvavia.diga.R
import com.garvavia.ui.home.HomeEvent
import com.garvavia.ui.home.HomeFragment
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class CollectHomeEventsContinuation(
    val fragment: HomeFragment,
    val state: Lifecycle.State,
    val flow: MutableSharedFlow,
    completion: CoroutineFrame?,
    val homeFragment: HomeFragment
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as CoroutineFrame, p1) as CollectHomeEventsContinuation).resumeWithResult(Unit)
    }

    override fun create(completion: CoroutineFrame, value: Any?): CoroutineFrame {
        return CollectHomeEventsContinuation(fragment, state, flow, completion, homeFragment)
    }

    /**
     * On a first run (label 0), the frame starts the lifecycle call. On a resume after suspension
     * (label 1), it only returns Unit.
     */
    override fun resumeWithResult(result: Any?): Any? {
        if (label == 0) {
            val owner = fragment.viewOwner()
            // The owner is initialized before its registry is read.
            owner.ensureInitialized()
            val registry = owner.registry
            val block = HomeEventsLaunchContinuation(flow, null, homeFragment)
            // The label is set before the call, so a later resume of this frame skips straight to
            // returning Unit instead of starting the call a second time.
            label = 1
            // Passes this frame as the continuation. When the helper returns COROUTINE_SUSPENDED,
            // that marker is handed up unchanged.
            if (androidx.lifecycle.s.b(registry, state, block, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    class HomeEventsLaunchContinuation(
        val flow: MutableSharedFlow,
        completion: CoroutineFrame?,
        val fragment: HomeFragment
    ) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
        var label = 0

        override fun invoke(p1: Any?, p2: Any?): Any? {
            return (create(p2 as CoroutineFrame, p1) as HomeEventsLaunchContinuation).resumeWithResult(Unit)
        }

        override fun create(completion: CoroutineFrame, value: Any?): CoroutineFrame {
            return HomeEventsLaunchContinuation(flow, completion, fragment)
        }

        /**
         * Same two-step shape as the outer frame: the first run starts collecting, and a resume
         * just finishes.
         */
        override fun resumeWithResult(result: Any?): Any? {
            if (label == 0) {
                val handler = HomeEventHandler(fragment)
                label = 1
                // Collection suspends for as long as the flow keeps delivering, so Unit is
                // returned only when collect completes without suspending or when the frame is
                // resumed.
                if (flow.collect(handler, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return Unit
        }

        class HomeEventHandler(val fragment: HomeFragment) : FlowCollector {
            override fun emit(value: Any?, frame: CoroutineFrame): Any? {
                // Values that are none of the three event kinds are ignored, and Unit is returned
                // for them as well.
                when (value) {
                    is HomeEvent.ShowDailyMealLoggingFeedbackCelebrationToast -> {
                        fragment.bulletin.showMessageWithIcon(R.string.daily_feedback_first_use_celebration_toast, R.drawable.ic_checked_circular_checkbox)
                    }
                    is HomeEvent.ShowToastForFutureTodos -> {
                        fragment.bulletin.show(R.string.todos_cannot_be_completed_in_the_future)
                    }
                    is HomeEvent.ShowToastWithMessage -> {
                        fragment.bulletin.show(value.message)
                    }
                }
                return Unit
            }
        }
    }
}
