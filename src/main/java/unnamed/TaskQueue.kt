package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lock-free queue over a chain of cores: whenever the current core reports frozen, callers move
 * CUR to the next core and retry.
 */
internal class TaskQueue<E> {
    @Volatile
    private var `_cur$volatile`: Any = TaskQueueCore<E>(8, false)

    fun addLast(element: Runnable): Boolean {
        while (true) {
            val cur = CUR.get(this) as TaskQueueCore<Any?> // volatile read
            when (cur.addLast(element)) {
                0 -> return true // added
                1 -> { // core is frozen: move to next
                    val next = cur.next()
                    // Spin until CUR has moved past the frozen core. A failed CAS while CUR is no
                    // longer cur means another thread already advanced it.
                    while (!CUR.compareAndSet(this, cur, next) && CUR.get(this) === cur) {
                    }
                }
                2 -> return false // closed
            }
        }
    }

    fun close() {
        while (true) {
            val cur = CUR.get(this) as TaskQueueCore<*> // volatile read
            if (cur.close()) return // closed already
            val next = cur.next()
            while (!CUR.compareAndSet(this, cur, next) && CUR.get(this) === cur) {
            }
        }
    }

    fun size(): Int {
        val cur = CUR.get(this) as TaskQueueCore<*>
        val state = TaskQueueCore.STATE.get(cur)
        // tail is kept in bits 30..59 of the state, head in bits 0..29
        return 0x3fffffff and (((state and 0xfffffffc0000000L) shr 30).toInt() - (state and 0x3fffffffL).toInt())
    }

    fun removeFirst(): E? {
        while (true) {
            val cur = CUR.get(this) as TaskQueueCore<*> // volatile read
            val result = cur.removeFirstOrNull()
            // Any result other than the frozen sentinel, null included, goes straight to the
            // caller.
            if (result !== TaskQueueCore.REMOVE_FROZEN) return result as E?
            // this queue is closed by now & try to move to next queue
            val next = cur.next()
            while (!CUR.compareAndSet(this, cur, next) && CUR.get(this) === cur) {
            }
        }
    }

    companion object {
        @JvmField
        val CUR: AtomicReferenceFieldUpdater<TaskQueue<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(TaskQueue::class.java, Any::class.java, "_cur\$volatile")
    }
}
