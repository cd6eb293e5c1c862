package unnamed

/**
 * Read-only, covariant container type that adds no members of its own.
 */
interface Container<out T> : StateMapper3<T>
