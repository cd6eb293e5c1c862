/*
 * Work constraint controller for jobs that require a non-roaming network.
 */
package unnamed

import androidx.work.impl.model.WorkSpec

class NotRoamingConstraint(tracker: StateTracker) :
    ConstraintController(tracker) {

    override val constraintId: Int = 7

    override fun meetsCriteria(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING

    /**
     * The constraint is unmet when the snapshot shows no connection or shows roaming; a value that
     * is not a NetworkSnapshot throws ClassCastException.
     */
    override fun isValueUnmet(value: Any): Boolean {
        val state = value as NetworkSnapshot
        return !state.isConnected || !state.isNotRoaming
    }

    companion object {
        private val TAG = Logger2.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
