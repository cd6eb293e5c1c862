/*
 * Runs one of three actions chosen by kind: 0 completes the holder's channel with null, 1 detaches
 * a listener and drops it from the registry, and any other kind cancels the target; every branch
 * returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CleanupTask(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            (target as AsyncResultHolder<*>).channel.complete(null)
            Unit
        }
        1 -> {
            val listener = value as ListenerHandle
            listener.detach()
            val owner = target as WeakListenerRegistry
            val listeners = owner.listeners
            // Gives -1 when the list is empty or has no equal entry, so nothing is removed then.
            val attachedIndex = listeners.size.takeIf { it > 0 }?.let { count ->
                val refs = listeners.content
                (0 until count).firstOrNull { refs[it] == listener } ?: -1
            } ?: -1
            with(listeners) {
                if (attachedIndex >= 0) removeAt(attachedIndex)
                if (isEmpty()) owner.sink.release()
            }
            Unit
        }
        else -> {
            (target as l41).cancel(false)
            Unit
        }
    }
}
