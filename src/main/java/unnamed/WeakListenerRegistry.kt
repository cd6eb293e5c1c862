/*
 * Holds a source, a sink, a cleared flag, a lock object and an entry table of weakly referenced
 * listeners.
 */
package unnamed

import java.lang.ref.WeakReference

internal class WeakListenerRegistry(
    val source: RegistryOwner,
    val sink: ResultSupplier,
) {
    var cleared = false
    val lock: Any = Any()

    val listeners = EntryTable(arrayOfNulls<WeakReference<RegistryListener>>(16))
}
