/*
 * A list entry for a goal that is not active, with a fixed add action icon. Equality, hashing and
 * text form are written by hand over all of its fields.
 */
package unnamed

import com.garvavia.diga.R

class NotActiveItem(
    val goalId: Int,
    val iconUrl: String,
    val title: String?,
    val description: String?,
    val measurementType: String
) : ListItem() {
    override val actionIcon = R.drawable.add

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotActiveItem) return false

        if (iconUrl != other.iconUrl) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (goalId != other.goalId) return false
        if (measurementType != other.measurementType) return false
        // actionIcon is the same constant on every instance, so this check never changes the
        // result.
        if (actionIcon != other.actionIcon) return false

        return true
    }

    /**
     * Uses the multiply-by-31 scheme over the same fields that equals compares, so equal items
     * hash alike. A null title or description adds 0.
     */
    override fun hashCode(): Int {
        var result = iconUrl.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + goalId.hashCode()
        result = 31 * result + measurementType.hashCode()
        result = 31 * result + actionIcon.hashCode()

        return result
    }

    /**
     * The text form is labelled NotActive, not with the full class name.
     */
    override fun toString(): String {
        return "NotActive(iconUrl=$iconUrl, title=$title, description=$description, goalId=$goalId, measurementType=$measurementType, actionIcon=$actionIcon)"
    }
}
