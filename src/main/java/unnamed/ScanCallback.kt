/*
 * Clears the pending operation in the shared OperationState whenever a result arrives. On failure
 * it also gives each saved entry back to the registry as a listener and then empties the list.
 */
package unnamed

import android.annotation.SuppressLint

@SuppressLint("MissingPermission")
class ScanCallback(
    val registry: Registry,
    val state: OperationState,
    val entries: ArrayList<RegistryEntry>
) : ResultCallback<Void?> {

    override fun onFailure(e: Throwable) {
        state.pending = null
        if (entries.isNotEmpty()) {
            for (entry in entries) {
                (registry as DefaultRegistry).setListener(entry)
            }
            // Clearing after the loop keeps a later failure from re-registering the same entries.
            entries.clear()
        }
    }

    override fun onSuccess(result: Void?) {
        state.pending = null
    }
}
