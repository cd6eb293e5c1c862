/*
 * Builds the fixed list of work-constraint controllers from a SubType's trackers, ending with one
 * over the system ConnectivityManager. Two nested helpers work on such controllers: one maps a
 * controller to its class's simple name, the other folds many constraint-state flows into a single
 * state.
 */
package unnamed

import android.net.ConnectivityManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class ConstraintTrackers(uu: SubType) {
    val trackers: ArrayList<ConstraintController<*>>

    init {
        val charging = ChargingConstraintController(uu.batteryChargingTracker)
        val batteryNotLow = BatteryNotLowConstraintController(uu.batteryNotLowTracker)
        val storageNotLow = WorkConstraintController(uu.storageNotLowTracker)
        // One network-state tracker backs all four network controllers built next.
        val taskExecutor = uu.networkStateTracker
        val network = NetworkConnectedConstraint(taskExecutor)
        val unmetered = NetworkUnmeteredConstraint(taskExecutor)
        val notRoaming = NotRoamingConstraint(taskExecutor)
        val metered = MeteredNetworkController(taskExecutor)
        val kind = WorkConstraintsInfo.kind
        val context = uu.context
        // A null service fails the non-null cast below with an exception, so construction needs a
        // context that provides connectivity.
        val systemService = context.getSystemService("connectivity")
        val cm = systemService as ConnectivityManager
        trackers = arrayListOf<ConstraintController<*>>(
            charging,
            batteryNotLow,
            storageNotLow,
            network,
            unmetered,
            notRoaming,
            metered,
            ConnectivityConstraintController(cm)
        )
    }

    object SimpleNameMapper : Function1<ConstraintController<*>, CharSequence> {
        override fun invoke(it: ConstraintController<*>): CharSequence = it.javaClass.simpleName
    }

    // Emits the first state that is not ConstraintsMet, or ConstraintsMet if all are met.
    class CombinedFlow(val flows: Array<out Flow<ConstraintsState>>) : Flow<ConstraintsState> {
        override suspend fun collect(collector: FlowCollector<ConstraintsState>) {
            // combine emits only after every flow has produced a value; for states [met, A, B] the
            // result is A, the earliest unmet state in array order.
            combine(*flows) { array ->
                array.firstOrNull { it != ConstraintsState.ConstraintsMet } ?: ConstraintsState.ConstraintsMet
            }.collect(collector)
        }
    }
}
