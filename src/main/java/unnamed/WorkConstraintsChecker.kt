package unnamed

import androidx.work.impl.model.WorkSpec

/**
 * Per-spec eligibility and completion checks, plus a tracker flow for a given set of constraints.
 */
interface WorkConstraintsChecker {
    fun createTracker(constraints: WorkConstraints): CallbackFlow

    fun isEligible(workSpec: WorkSpec): Boolean

    fun isFinished(workSpec: WorkSpec): Boolean
}
