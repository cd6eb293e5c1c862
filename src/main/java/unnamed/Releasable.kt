/*
 * A context element with a release hook, found in a ScopedContext through its Key.
 */
package unnamed

interface Releasable : ScopedContext.Element {
    fun onRelease()

    companion object Key : ScopedContext.Key<Releasable>
}
