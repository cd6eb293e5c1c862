/*
 * Describes navigation to the course overview screen, carrying the course id as the only argument;
 * equality and hashing use only that id, so two actions for one course are equal.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

class ToCourseOverviewAction(
    val courseId: String,
) : NavDirections {
    override val actionId: Int = R.id.to_courseOverviewFragment
    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on every read, so callers never share one instance.
            val result = Bundle()
            result.putString("courseId", this.courseId)

            return result
        }

    override fun hashCode(): Int {
        return this.courseId.hashCode()
    }

    override fun toString(): String = "ToCourseOverviewFragment(courseId=${this.courseId})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ToCourseOverviewAction) return false

        if (this.courseId != other.courseId) return false

        return true
    }
}
