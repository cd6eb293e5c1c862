/*
 * Groups shared helpers and constants in one singleton: sentinel markers, boolean state instances,
 * reserved analytics name lists, pooling-container listener bookkeeping on view tags, weight
 * lookups from parent data, throw helpers and a coroutine yield routine.
 * disposeAllPoolingContainers reaches each view's listeners through getPoolingContainerListener,
 * which attaches a holder on first use.
 */
package unnamed

import android.view.View
import com.garvavia.diga.R
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@StableMarker
object ComposeInternals : ComposeMarker {

    const val NONE = 0
    const val ZERO = 0
    const val FIRST_INDEX = 9
    const val SECOND_INDEX = 6
    const val TENTH_INDEX = 10
    const val FIFTH_INDEX = 5
    const val FIFTEENTH_INDEX = 15

    val COMPLETING_ALREADY_STATE = SentinelMarker(3, "COMPLETING_ALREADY")
    val COMPLETING_WAITING_CHILDREN_STATE = SentinelMarker(3, "COMPLETING_WAITING_CHILDREN")
    val COMPLETING_RETRY_STATE = SentinelMarker(3, "COMPLETING_RETRY")
    val TOO_LATE_TO_CANCEL_STATE = SentinelMarker(3, "TOO_LATE_TO_CANCEL")
    val SEALED_STATE = SentinelMarker(3, "SEALED")

    val FALSE_VALUE = EmptyState2(false)
    val TRUE_VALUE = EmptyState2(true)

    val RESERVED_USER_PROPERTY_NAMES = arrayOf(
        "firebase_last_notification",
        "first_open_time",
        "first_visit_time",
        "last_deep_link_referrer",
        "user_id",
        "last_advertising_id_reset",
        "first_open_after_install",
        "lifetime_user_engagement",
        "session_user_engagement",
        "non_personalized_ads",
        "ga_session_number",
        "ga_session_id",
        "last_gclid",
        "session_number",
        "session_id"
    )
    val RESERVED_PARAM_NAMES = arrayOf(
        "_ln",
        "_fot",
        "_fvt",
        "_ldl",
        "_id",
        "_lair",
        "_fi",
        "_lte",
        "_se",
        "_npa",
        "_sno",
        "_sid",
        "_lgclid",
        "_sno",
        "_sid"
    )

    /**
     * Releases every listener held for each view yielded by AllViewsIterator from view. Views
     * without a holder get an empty one attached on the way, so every visited view ends up with a
     * holder tag.
     */
    fun disposeAllPoolingContainers(view: View) {
        val views = SequenceBuilders.buildIterator(AllViewsIterator(view, null))
        while (views.hasNext()) {
            val listeners = getPoolingContainerListener(views.next() as View).listeners
            // Notify listeners in reverse registration order
            for (q in listeners.lastIndex downTo 0) {
                listeners[q].onRelease()
            }
        }
    }

    /**
     * The holder is created on first access and stored in the view's tag, so later calls return
     * the same instance; a tag of another type makes the cast throw.
     */
    fun getPoolingContainerListener(view: View): ItemListHolder {
        var tag = view.getTag(R.id.pooling_container_listener_holder_tag) as ItemListHolder?
        if (tag == null) {
            tag = ItemListHolder()
            view.setTag(R.id.pooling_container_listener_holder_tag, tag)
        }
        return tag
    }

    /**
     * Returns null when the parent data is missing or is not a WeightData, here and in the
     * placed-child variant below.
     */
    fun asComposeStateValue(child: MeasuredChild): WeightData? {
        return child.parentData as? WeightData
    }

    fun asComposeStateValueOfSnapshot(child: PlacedChild): WeightData? {
        return child.parentData as? WeightData
    }

    fun floatValueOrZero(e: WeightData?): Float = e?.weight ?: 0.0f

    fun throwInvalidApplier() {
        throw IllegalStateException("Invalid applier")
    }

    fun throwIllegalArgument(s: String): Nothing {
        throw IllegalArgumentException(s)
    }

    /**
     * Unwraps one level only: a HolderWrapper with a non-null wrapped gives that value, while a
     * wrapper holding null and any other input come back unchanged.
     */
    fun unwrapSnapshotValue(o: Any?): Any? {
        val holder = o as? HolderWrapper
        var wrapped = o
        if (holder != null) {
            val a = holder.wrapped
            if (a != null) {
                wrapped = a
            }
        }
        return wrapped
    }

    /**
     * Joins parts with '+' and puts none before the first, so appending A and then B to an empty
     * builder gives A+B.
     */
    fun appendSeparator(builder: StringBuilder, s: String) {
        if (builder.length > 0) {
            builder.append('+')
        }
        builder.append(s)
    }

    /**
     * Yields the thread. Without a DispatchedContinuation it returns Unit at once; otherwise
     * dispatchYield receives the continuation and COROUTINE_SUSPENDED is returned, except on the
     * unconfined paths below.
     */
    fun awaitFrameOrDispatch(continuation: BaseContinuation): Any {
        val context = continuation.context
        CoroutineChecks.ensureActive(context)
        val dispatched = ContinuationInterception.intercepted(continuation) as? DispatchedContinuation
        val result: Any
        if (dispatched == null) {
            result = Unit
        } else {
            val dispatcher = dispatched.dispatcher
            if (dispatcher.isDispatchNeeded(context)) {
                dispatched.state = Unit
                dispatched.label = 1
                dispatcher.dispatchYield(context, dispatched)
                result = COROUTINE_SUSPENDED
            } else {
                // The dispatcher needs no dispatch, so a fresh StateHolder is added to the
                // context, and the dispatcher's answer is read back from that marker after
                // dispatchYield.
                val marker = StateHolder()
                val markedContext = context.plus(marker)
                dispatched.state = Unit
                dispatched.label = 1
                dispatcher.dispatchYield(markedContext, dispatched)
                if (marker.dispatcherWasUnconfined) {
                    val eventLoop = EventLoopHolder.current()
                    val queue = eventLoop.unconfinedQueue
                    if (queue != null && !queue.isEmpty()) {
                        // When an unconfined loop is already active on this thread, the
                        // continuation is queued on it and the caller suspends.
                        if (eventLoop.isUnconfinedLoopActive()) {
                            dispatched.state = Unit
                            dispatched.label = 1
                            eventLoop.dispatchUnconfined(dispatched)
                            result = COROUTINE_SUSPENDED
                        } else {
                            // Run the continuation and drain queued unconfined tasks in place
                            eventLoop.incrementUseCount(true)
                            // The use count raised above is lowered on normal completion, and also
                            // before the exception propagates when handleFatalException itself
                            // throws.
                            try {
                                dispatched.run()
                                while (eventLoop.processUnconfinedEvent()) {
                                }
                            } catch (e: Throwable) {
                                try {
                                    dispatched.handleFatalException(e)
                                } catch (e1: Throwable) {
                                    eventLoop.decrementUseCount(true)
                                    throw e1
                                }
                            }
                            eventLoop.decrementUseCount(true)
                            result = Unit
                        }
                    } else {
                        // With no queued unconfined work there is nothing to yield to, so the
                        // caller continues at once.
                        result = Unit
                    }
                } else {
                    result = COROUTINE_SUSPENDED
                }
            }
        }
        // Only COROUTINE_SUSPENDED passes through; every other result is returned as Unit.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Casts the supplier's current value to FlagValues, so a value of another type throws
     * ClassCastException.
     */
    override fun get(): Any? {
        return (FlagSupplierHolder.instance.get() as FlagValues).read()
    }
}
