/*
 * A CachedMeasurable whose default action is DONE, which can never be skipped and whose action
 * target is MeasureDefaults.PLACEHOLDER. Column -1 marks an unbounded position in both isUnbounded
 * and computeResult.
 */
package unnamed

private class UnmeteredConstraintController(
    constraintsModel: Constraints,
    controllerTrackingGroup: NodeBuilder.NodeScope
) : CachedMeasurable(constraintsModel, controllerTrackingGroup) {
    override val defaultAction: MeasureState.Status
        get() = MeasureState.Status.DONE
    override val canSkip: Boolean
        get() = false
    override val actionTarget: LabelHolder3
        get() = MeasureDefaults.PLACEHOLDER

    /**
     * Column -1 is the only value treated as unbounded.
     */
    override fun isUnbounded(position: TextCursor.Position): Boolean {
        return position.column == -1
    }

    override fun computeSize(position: TextCursor.Position): Int {
        return position.remainingLength()
    }

    override fun computeResult(
        position: TextCursor.Position,
        currentConstraints: Constraints
    ): MeasureState.Result {
        // Uses the same column test as isUnbounded, so an unbounded position gives Pending and any
        // other gives Measured.
        return if (position.column == -1) MeasureState.Result.Pending else MeasureState.Result.Measured
    }
}
