/*
 * Exposes the parent's page events through an AsyncResultHolder bound to the given scope.
 */
package unnamed

class ChildStore<T> (
    scope: JobScopeCloser?,
    val parent: CachedPagingFlow<T>
) {
    val child = AsyncResultHolder<T>(parent.pageEvents, scope)
}
