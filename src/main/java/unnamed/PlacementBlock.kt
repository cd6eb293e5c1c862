package unnamed

// Places the node's placeable at the offset, using the provider's placement scope when the node has none.
class PlacementBlock(
    val nodeWrapper: PlacementNode,
    val placementScopeProvider: PlacementScopeProvider,
    val offset: Long
) : () -> Unit {
    override fun invoke() {
        // Kinds with a direct scope use the wrapped coordinator's scope and others use its inner
        // layer's. If either is missing, the provider's scope is used.
        val placementScope = if (hasDirectScope(nodeWrapper.kind)) {
            nodeWrapper.coordinator().wrapped?.placementScope
        } else {
            nodeWrapper.coordinator().wrapped?.innerLayer()?.placementScope
        } ?: placementScopeProvider.getPlacementScope()
        // placeable() must be non-null here, or this throws.
        NJ1.a.place(placementScope, nodeWrapper.coordinator().placeable()!!, offset)
    }
}
