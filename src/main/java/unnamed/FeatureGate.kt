package unnamed

/** Invalidates the layer of the node's coordinator while the node is attached. */
fun HeartRateLifecycleHeartRateViewState.handler() {
    // Returning early when detached means requireCoordinator is reached only on an attached node.
    if (!conf.isAttached) return
    ComposeNodes.requireCoordinator(this, 1).invalidateLayer()
}
