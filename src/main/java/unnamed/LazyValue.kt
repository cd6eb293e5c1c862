/*
 * Base for values produced by compute, passing flag to ValueProviderBase.
 */
package unnamed

abstract class LazyValue<T>(flag: Boolean) : ValueProviderBase<T>(flag) {
    abstract fun compute(): T
}
