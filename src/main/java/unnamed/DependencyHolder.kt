package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds one CoroutineDispatcher, exposed read-only as dependencies.
 */
class DependencyHolder(val dependencies: CoroutineDispatcher)
