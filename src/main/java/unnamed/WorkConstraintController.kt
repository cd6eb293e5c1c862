/*
 * A WorkManager constraint controller for the storage-not-low requirement. It applies to work
 * specs that require it, and the work counts as constrained whenever the tracked value is false.
 */
package unnamed

import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class WorkConstraintController(tracker: ConstraintTracker<Boolean>) :
    BaseConstraintController<Boolean>(tracker) {
    override val reason: Int = 9

    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiresStorageNotLow()

    override fun isConstrained(value: Boolean): Boolean =
        !value
}
