/*
 * Scrolling, raw deltas and the in-progress flag go straight to the delegate. Both can-scroll
 * flags are instead read from states built once at construction from the offset checks, which
 * replace whatever the delegate would report.
 */
package unnamed

/**
 * A [ScrollController] that forwards scrolling to [delegate] while deriving
 * whether it can scroll from the offsets of [scroll].
 */
internal class WrappedScrollState(
    private val delegate: ScrollController,
    scroll: ScrollOffsets
) : ScrollController by delegate {

    private val canScrollBackwardState = derivedState(ScrollBackwardCheck(scroll))
    private val canScrollForwardState = derivedState(ScrollForwardCheck(scroll))

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value

    override val isScrollInProgress: Boolean
        get() = delegate.isScrollInProgress

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value

    override suspend fun scroll(
        scrollPriority: ScrollPriority,
        block: suspend ScrollActionScope.() -> Unit
    ) {
        // Inside run the delegate is the receiver, so this calls the delegate's scroll rather than
        // this override and cannot recurse.
        return delegate.run { scroll(scrollPriority, block) }
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return delegate.run { dispatchRawDelta(delta) }
    }
}
