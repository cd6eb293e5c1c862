/*
 * When invoked, removes the key from the store only if enabled; otherwise does nothing.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ConditionalKeyRemover(
    private val enabled: Boolean,
    private val store: PreferenceStore,
    private val key: String,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (enabled) {
            store.remove(key)
        }
    }
}
