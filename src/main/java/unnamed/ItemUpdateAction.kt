/*
 * Function reference bound to a MeasurementEditViewModel2 that applies a chosen intensity to one
 * entry. It rebuilds the entry list, collapsing and relabeling each entry whose id matches. The
 * new list is stored as pending entries and published in a copied UI state with a freshly computed
 * canSave flag.
 */
package unnamed

import java.util.ArrayList
import kotlin.jvm.internal.FunctionReferenceImpl

class ItemUpdateAction(arity:Int, boundReceiver:Any?, owner:Class<*>?, name:String?, signature:String?, flags:Int) :
    FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<Sink, Int, Unit> {

    override fun invoke(changed:Sink, intValue:Int) {
        val viewModel = this.receiver as MeasurementEditViewModel2
        val stateFlow = viewModel.uiState()
        val value = viewModel.uiState().value
        val viewState = viewModel.uiState().value.data
        val entries: Iterable<Sink> = viewState.entries
        val list = ArrayList<Sink>(if (entries is Collection<*>) entries.size else 10)

        for (item in entries) {
            var entry = item
            // Every entry sharing the changed entry's id is updated; all other entries are passed
            // through unchanged.
            if (entry.id == changed.id) {
                entry = entry.copy(
                    expanded = false,
                    intensity = intValue,
                    intensityLabel = viewModel.resourceProvider.labelFor(intValue)
                )
            }
            list.add(entry)
        }

        viewModel.pendingEntries = list
        val newValue = value.copy(
            data = viewState.copy(
                entries = list,
                canSave = viewModel.canSave()
            )
        )
        stateFlow.value = newValue
    }
}
