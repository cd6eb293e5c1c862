/*
 * Constraint controller with id 6 that treats work as constrained while its tracked Boolean state
 * is false; a non-Boolean state throws ClassCastException.
 */
package unnamed

import androidx.work.impl.model.WorkSpec

class ChargingConstraintController(tracker: ConstraintTracker) : ConstraintController(tracker) {

    override val constraintId: Int = 6

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.j.c
    }

    override fun isConstrained(state: Any): Boolean {
        return (state as Boolean).not()
    }
}
