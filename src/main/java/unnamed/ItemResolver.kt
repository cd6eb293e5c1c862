/*
 * Contract for resolvers: canResolve checks a key against a target, and resolve turns a key,
 * source and options into items.
 */
package unnamed

interface ItemResolver<T : ResolverConfig.Options> {
    fun resolve(key: ResolverKey.Entry, source: ResolverSource, options: T): List<ResolvedItem>

    fun canResolve(key: ResolverKey.Entry, target: ResolverTarget): Boolean
}
