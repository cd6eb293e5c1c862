/*
 * Static builders of Kotlin Lazy values: one passes the requested thread-safety mode straight
 * through to lazy(), the other uses lazy()'s default synchronized mode.
 */
package unnamed

object LazyFactory {
    @JvmStatic
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
        LazyThreadSafetyMode.PUBLICATION  -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE         -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }

    @JvmStatic
    fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
