package unnamed

/**
 * A goal type with the range and step of its values.
 * @param blueprintId the id used to identify the blueprint
 * @param minValue the minimum value of the objective
 * @param maxValue the maximum value of the objective
 * @param increment the step by which the value of the objective changes
 */
enum class GoalType(
    val blueprintId: Long = 0,
    val minValue: Int,
    val maxValue: Int,
    val increment: Int
) {
    /**
     * Values move in whole increments. For example, ACTIVITY allows 5, 10 up to 180, which is 36
     * values.
     */
    ACTIVITY(1, 5, 180, 5),
    STEPS(2, 1000, 20000, 1000),
    FLUIDS(6, 100, 5000, 100),
    CUSTOM(5, 1, 10, 1),
    /**
     * DEFAULT and WEIGHT_GOAL share blueprint id 0, so getByBlueprintId(0) returns DEFAULT because
     * it is declared first.
     */
    DEFAULT(0, 1, 5, 1),
    WEIGHT_GOAL(0, 1, 1000, 1),
    GOAL_MEDICATION_TRACKING(15, 1, 3, 1);
    companion object {
        /**
         * Returns the first goal type with the given blueprint id, or [DEFAULT] if there is none.
         */
        @JvmStatic
        fun getByBlueprintId(blueprintId: Long): GoalType =
            entries.find { it.blueprintId == blueprintId } ?: DEFAULT
    }
}
