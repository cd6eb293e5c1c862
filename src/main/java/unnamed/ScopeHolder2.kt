/*
 * Stores the factory and exposes it unchanged as scope.
 */
package unnamed

abstract class ScopeHolder2<T>(factory: () -> T) {
    val scope: () -> T = factory
}
