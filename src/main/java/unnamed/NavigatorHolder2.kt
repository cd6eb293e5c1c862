/*
 * Abstract base that holds a GraphType navigator, which subclasses may override.
 */
package unnamed

abstract class NavigatorHolder2(
    open val navigator: GraphType,
)
