package unnamed

import kotlin.jvm.internal.Lambda

/**
 * One class serves both callbacks; kind picks the branch, where 0 handles nodes and every other
 * value handles lists.
 */
class LifecycleCallback2(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Refreshes the node only while it is attached.
            0 -> {
                // An argument that is not a UiNode throws ClassCastException here.
                val p1 = p1 as UiNode
                if (p1.isAttached()) {
                    p1.invalidate()
                }
                return Unit
            }
            // Accepts the list without acting on it.
            else -> {
                val p1 = p1 as List<*>
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val onNodeChanged = LifecycleCallback2(1, 0)

        @JvmField
        val onListChanged = LifecycleCallback2(1, 1)
    }
}
