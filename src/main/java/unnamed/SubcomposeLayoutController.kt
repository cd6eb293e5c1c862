/*
 * Binds a SubcompositionState to a layout node and supplies the setters that are applied to that
 * node. setContent has to run first, because every other path goes through state, which throws
 * until attachedState is set. setContent reuses the node's state or creates and stores a new one.
 * When the state holds a different slotsHost, setContent swaps in this controller's host, updates
 * the slots and requests a remeasure. setCompositionContext installs a measure policy built from
 * the attached state.
 */
package unnamed

/** Attaches a subcomposition state to a layout node and provides the setters applied to that node. */
class SubcomposeLayoutController(
    private val slotsHost: SetRegistry = EmptySetRegistry
) {
    private var attachedState: SubcompositionState? = null
    /**
     * requireNotNull throws IllegalArgumentException with this message if state is read before
     * setContent has attached one.
     */
    private val state: SubcompositionState
        get() = requireNotNull(attachedState) {
            "SubcomposeLayoutState is not attached to SubcomposeLayout"
        }

    val setContent: (LayoutNode, SubcomposeLayoutController) -> Unit = { applyNode, _ ->
        val subcomposeLayoutState = applyNode.subcomposeState ?: SubcompositionState(applyNode, slotsHost)
            .also { applyNode.subcomposeState = it }
        attachedState = subcomposeLayoutState
        state.ensureConsistent()
        val currentState = state
        if (currentState.slotsHost !== slotsHost) {
            // The hosts are compared by identity, so the slot update and the remeasure happen only
            // when a different host object is set.
            currentState.slotsHost = slotsHost
            currentState.updateSlots(false)
            currentState.root.requestRemeasure()
        }
    }

    val setState: (LayoutNode, CompositionContext) -> Unit = { _, context ->
        state.stateRef = context
    }

    val setCompositionContext: (LayoutNode, Function2<*, *, *>) -> Unit =
        { applyNode, block ->
            val subcomposeLayoutState = state
            applyNode.setMeasurePolicy(
                SubcompositionMeasurePolicy(subcomposeLayoutState, block, subcomposeLayoutState.measureBlock)
            )
        }

    interface LayoutCallbacks {

        fun measureSlot(index: Int, duration: Long) {}

        fun prefetch(prefetchPass: PrefetchStateCollector) {}

        fun release()

        fun slotCount(): Int = 0
    }
}
