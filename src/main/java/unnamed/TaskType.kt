/*
 * Maps each task type to a numeric blueprint id and looks types up by that id, so a stored id can
 * be turned back into a type.
 */
package unnamed

enum class TaskType(val blueprintId: Long) {
    LOG_ACTIVITY(blueprintId = 1),
    CONNECT_TRACKER(blueprintId = 2),
    LOG_MEAL(blueprintId = 3),
    LOG_WEIGHT(blueprintId = 4),
    GENERIC_TASK(blueprintId = 5),
    LOG_FLUID(blueprintId = 6),
    LOG_GLUCOSE(blueprintId = 7),
    LOG_BLOOD_PRESSURE(blueprintId = 8),
    LOG_SYMTOMS(blueprintId = 9),
    LOG_MOOD(blueprintId = 10),
    LOG_BOWEL_MOVEMENT(blueprintId = 11),
    LOG_WAIST(blueprintId = 12),
    LOG_SAXENDA(blueprintId = 13),
    LEARN_TASK(blueprintId = 14),
    MEDICATION_TRACKING_TASK(blueprintId = 15);

    companion object {
        /**
         * JvmStatic lets Java call this directly on TaskType.
         */
        @JvmStatic
        fun getByBlueprintId(blueprintId: Long): TaskType {
            return findByBlueprintId(blueprintId)
        }

        fun findByBlueprintId(blueprintId: Long): TaskType {
            // Searches the entries one by one; an unknown id such as 99 falls back to GENERIC_TASK
            // instead of failing.
            return TaskType.entries.find { it.blueprintId == blueprintId } ?: GENERIC_TASK
        }
    }
}
