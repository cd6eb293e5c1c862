/*
 * A value holder that pairs a date with a completion number. Equality, hashCode and toString all
 * use both fields, so two instances with the same date and completion are equal and hash alike.
 */
package unnamed

import java.time.LocalDate

class UpdateGoalCompletion(
    val completionDate: LocalDate,
    val completion: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateGoalCompletion) return false

        if (completionDate != other.completionDate) return false
        if (completion != other.completion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = completionDate.hashCode()
        result = 31 * result + completion.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateGoalCompletion(completionDate=$completionDate, completion=$completion)"
    }
}
