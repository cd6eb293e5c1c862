package unnamed

/** Links the item's anchors to its parent's and lets its size wrap its content. */
object WrapContentConstraint : (ConstrainedScope) -> Unit {
    override fun invoke(scope: ConstrainedScope) {
        val parent = scope.parent
        val parentVertical = parent.verticalAnchor
        scope.verticalAnchor.linkTo(parentVertical)
        val parentHorizontal = parent.horizontalAnchor
        scope.horizontalAnchor.linkTo(parentHorizontal)
        scope.alignWith(parent)
        // The size follows the content; only the anchors are tied to the parent.
        scope.dimension = SizeSpec("wrap")
    }
}
