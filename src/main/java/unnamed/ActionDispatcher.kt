/*
 * Wraps a bound receiver as a no-argument function reference: invoking it sends ConfirmAction
 * (index 0) or NavigateBack (index 1) through the receiver's events.j, or calls onAction for any
 * other index.
 */
package unnamed

import com.garvavia.deleteAccount.DeleteAccountAction
import com.garvavia.deleteAccount.DeleteAccountViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ActionDispatcher(arity: Int, receiver: Any, ownerClass: Class<*>, name: String, signature: String, flags: Int, val caseIndex: Int) :
    FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function0<Unit> {
    // caseIndex selects which view model the bound receiver is and which action it runs
    override fun invoke() {
        // A receiver whose type doesn't match the index fails its cast with ClassCastException.
        when (caseIndex) {
            0 -> { (this.receiver as DeleteAccountViewModel).events.j(DeleteAccountAction.ConfirmAction) }
            1 -> { (this.receiver as MeasurementChartsViewModel).events.j(NavigationEvent5.NavigateBack) }
            else -> { (this.receiver as StatefulViewModel<*, *>).onAction() }
        }
    }
}
