/*
 * Keeps one shared StateStore, built with 0, in a static field.
 */
package unnamed

object EmptyStateHolder {
    @JvmField
    val emptyKey = StateStore<Any?>(0)
}
