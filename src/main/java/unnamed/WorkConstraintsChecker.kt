/*
 * Declares work-constraint checks: a flow of constraint states for given constraints, plus
 * eligibility and completion tests for a WorkSpec.
 */
package unnamed

import androidx.work.Constraints
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.Flow

interface WorkConstraintsChecker {
    fun createTracker(constraints: Constraints): Flow<ConstraintsState>

    fun isEligible(workSpec: WorkSpec): Boolean

    fun isFinished(workSpec: WorkSpec): Boolean
}
