package unnamed

/** Holds a value of type [T] that can be read through [value]. */
abstract interface ValueProvider4<T> {
    public abstract val value: T
}
