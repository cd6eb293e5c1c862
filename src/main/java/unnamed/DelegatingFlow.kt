/*
 * Wraps a snapshot, either the given upstream or the current global one, and forwards nearly every
 * query and action to it, while adding its own merged read and write observers. The constructor
 * merges the given filters with the upstream's observers. withTransform and openSession merge
 * again, then either forward the call (root) or build a new wrapper (filtering). Flow, context,
 * reset, cancel and index rejection are unsupported here.
 */
package unnamed

class DelegatingFlow(
    val upstream: SnapshotImpl?,
    startFilter: ((Any) -> Unit)?,
    endFilter: ((Any) -> Unit)?,
    val root: Boolean,
    val closeUpstream: Boolean,
) : SnapshotImpl(
    0,
    IdSet.EMPTY,
    Snapshots.mergedReadObserver(
        startFilter,
        upstream?.beginFilterValue ?: Snapshots.currentGlobal.get().storedReadObserver,
        root
    ),
    Snapshots.mergedWriteObserver(
        endFilter,
        upstream?.endFilterValue ?: Snapshots.currentGlobal.get().storedWriteObserver
    ),
) {
    /**
     * Mutable copies seeded from the base's stored observers; withTransform and openSession merge
     * new observers on top of these.
     */
    var startFilter = storedReadObserver
    var endFilter = storedWriteObserver

    /**
     * Thread id read once, at construction.
     */
    val createdAt = AnimatorUtils.currentThreadId()

    /**
     * Like each reject method here, this reports an unsupported operation and always ends by
     * throwing.
     */
    override fun rejectFlow(flow: TrackedSet<TrackedState>): kotlin.Nothing {
        SnapshotErrors.unsupported()
        throw NullPointerException()
    }

    /**
     * In the filtering case, the upstream is transformed with the write observer only. The merged
     * read observer goes to a new wrapper, which owns that upstream and closes it.
     */
    override fun withTransform(before: ((Any) -> Unit)?, after: ((Any) -> Unit)?): SnapshotImpl {
        val newStartFilter = Snapshots.mergedReadObserver(before, startFilter, true)
        val newEndFilter = Snapshots.mergedWriteObserver(after, endFilter)

        return if (root) {
            // We're a root flow. Just forward to the upstream.
            upstreamOrDefault().withTransform(newStartFilter, newEndFilter)
        } else {
            // We're a filtering flow. Construct a new flow to delegate to.
            DelegatingFlow(
                upstream = upstreamOrDefault().withTransform(null, newEndFilter),
                startFilter = newStartFilter,
                endFilter = newEndFilter,
                root = false,
                closeUpstream = true,
            )
        }
    }

    /**
     * Resolved on every call, so a flow without an upstream follows whatever
     * Snapshots.currentGlobal holds at that moment.
     */
    fun upstreamOrDefault() = upstream ?: Snapshots.currentGlobal.get()

    /**
     * Flows built with closeUpstream false leave their upstream open.
     */
    override fun close() {
        closed = true
        if (closeUpstream) {
            upstream?.close()
        }
    }

    /**
     * Priority, state, activity, context, channel, dispatch and flush pass straight through to
     * upstreamOrDefault().
     */
    override val priority: Int
        get() = upstreamOrDefault().priority
    override val readObserver: ((Any) -> Unit)?
        get() = startFilter

    override fun getContext() = upstreamOrDefault().getContext()

    override fun rejectContext(lf: IdSet): kotlin.Nothing {
        SnapshotErrors.unsupported()
        throw NullPointerException()
    }

    override fun setState(state: Int) {
        upstreamOrDefault().setState(state)
    }

    /**
     * Same split as withTransform: the filtering case opens the upstream session without an
     * observer and wraps it with the merged one.
     */
    override fun openSession(startFilter: ((Any) -> Unit)?): SnapshotView {
        val newStartFilter = Snapshots.mergedReadObserver(startFilter, this.startFilter, true)

        return if (root) {
            // We're a root flow. Just forward to the upstream.
            upstreamOrDefault().openSession(newStartFilter)
        } else {
            // We're a filtering flow. Wrap the upstream's session.
            Snapshots.transparentSnapshot(upstreamOrDefault().openSession(null), newStartFilter, true)
        }
    }

    override fun getSnapshot() = upstreamOrDefault().getSnapshot()
    override val channel: TrackedSet<TrackedState>
        get() = upstreamOrDefault().channel
    override val beginFilterValue: ((Any) -> Unit)?
        get() = startFilter


    override fun rejectReset(): kotlin.Nothing {
        SnapshotErrors.unsupported()
        throw NullPointerException()
    }


    override fun rejectCancel(): kotlin.Nothing {
        SnapshotErrors.unsupported()
        throw NullPointerException()
    }

    override fun rejectIndex(index: Int): kotlin.Nothing {
        SnapshotErrors.unsupported()
        throw NullPointerException()
    }

    override val endFilterValue: ((Any) -> Unit)?
        get() = endFilter

    override val state: Int
        get() = upstreamOrDefault().state

    override val isActive: Boolean
        get() = upstreamOrDefault().isActive

    override fun dispatch(lh: TrackedState) {
        upstreamOrDefault().dispatch(lh)
    }

    override fun flush() {
        upstreamOrDefault().flush()
    }
}
