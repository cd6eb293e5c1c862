/*
 * Constraint lambda that anchors the end link to the parent's horizontal anchor and the start link
 * to its vertical anchor, then links the whole to the parent.
 */
package unnamed

object ConstraintBlock : (ConstraintScope) -> Unit {

    override fun invoke(constrain: ConstraintScope): Unit = with(constrain) {
        val parent = this.parent

        AnchorLinks.drawAtOrigin(this.endLink, parent.horizontalAnchor)

        ConstraintLinkHelper.link(this.startLink, parent.verticalAnchor)
        ConstraintScope.linkToParent(constrain, parent)
    }
}
