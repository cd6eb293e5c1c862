/*
 * An object pool whose acquire and release each run under one shared lock object, so threads can
 * share it.
 */
package unnamed

import androidx.core.util.Pools

class SynchronizedPool<T : Any>(i: Int) : Pools.SimplePool<T>(i) {
    @JvmField val lock: Any = Any()

    override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }

    override fun release(o: T): Boolean {
        synchronized(lock) { return super.release(o) }
    }
}
