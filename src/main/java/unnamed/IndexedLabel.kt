package unnamed

import kotlin.jvm.internal.Lambda

// Pairs an index with a lambda that produces its label.
class IndexedLabel(
    @JvmField val index: Int,
    labelProvider: Function0<String>
) {
    /**
     * The cast throws unless the provider is also a Lambda.
     */
    @JvmField
    val label: Lambda<*> = labelProvider as Lambda<*>
}
