/*
 * Uses kind to choose one of three behaviours for target and the argument. Each behaviour casts
 * target and the argument to the type it needs.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class MultiActionLambda2(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Calls k on target only for the first caller that flips the shared dialogShown flag
            // from false to true, across all instances.
            0 -> {
                if (PendingFlags.dialogShown.compareAndSet(false, true)) {
                    val cancellable = target as My<Any>
                    cancellable.k(Unit)
                }
                Unit
            }
            // Reads the element at the given index, discards it and returns null; an index outside
            // the list throws.
            1 -> {
                val index = p1 as Int
                val list = target as MutableList<Any?>
                list.get(index)
                null
            }
            else -> {
                val builder = p1 as SemanticsPropertyReceiver
                LogScopes.setLevel(builder, 0)
                val action = ActionLambda(2, target as ActionTarget)
                builder.set(LogKeys.action, LabeledAction(null, action))
                Unit
            }
        }
}
