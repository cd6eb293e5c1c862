package unnamed

/**
 * Represents whether the constraints required for running work are currently met.
 */
sealed class ConstraintsState {
    /**
     * Constraints are satisfied.
     */
    object ConstraintsMet : ConstraintsState()

    /**
     * Constraints are not satisfied.
     *
     * @property reason The reason why constraints are not met, as an integer code
     */
    data class ConstraintsNotMet(val reason: Int) : ConstraintsState()
}
