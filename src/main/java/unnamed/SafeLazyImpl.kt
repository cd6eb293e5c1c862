/*
 * Computes a value once through initializer and shares it between threads without locks. d holds
 * the result, vt.a means no result has been stored yet, and VALUE_UPDATER swaps the result in
 * atomically so only one result is ever published.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("UNCHECKED_CAST")
class SafeLazyImpl<T> : PY0<T>, Serializable {
    @Volatile
    @JvmField
    var initializer: Function0<out T>? = null

    // Accessed by name through VALUE_UPDATER.
    @Volatile
    @JvmField
    var d: Any? = null

    constructor() {
        throw NullPointerException()
    }

    constructor(marker: Int)

    override val value: T
        get() {
            // Any d other than vt.a is returned at once, without touching initializer.
            val current = d
            val uninitialized = vt.a
            if (current !== uninitialized) {
                return current as T
            }
            val init = initializer
            if (init != null) {
                // Racing threads may each run initializer; only the first compareAndSet from vt.a
                // succeeds, and that caller clears initializer and returns its own result.
                val invoked = init.b()
                val updater = VALUE_UPDATER
                do {
                    if (updater.compareAndSet(this, uninitialized, invoked)) {
                        this.initializer = null
                        return invoked
                    }
                } while (updater.get(this) === uninitialized)
            }
            // Reached when another caller stored first or initializer is null; d is returned as it
            // stands.
            return d as T
        }

    /**
     * Compares d directly so toString never runs initializer.
     */
    override fun toString(): String = if (d !== vt.a) {
        value.toString()
    } else {
        "Lazy value not initialized yet."
    }

    /**
     * Serializing forces value and writes a PR0 holding it.
     */
    private fun writeReplace(): Any = PR0(value)

    companion object {
        @JvmField
        val VALUE_UPDATER: AtomicReferenceFieldUpdater<SafeLazyImpl<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater<SafeLazyImpl<*>, Any>(
                SafeLazyImpl::class.java,
                Any::class.java,
                "d",
            )
    }
}
