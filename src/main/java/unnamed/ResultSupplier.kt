/*
 * Zero-argument function whose result depends on kind. Kind 0 cancels the node's coroutine scope
 * and returns Unit, and kind 1 reads the configuration local and returns StatePolicies.emptyValue.
 * Kind 2 wraps a non-null holder's value in a one-element array, kind 3 returns current.value, and
 * any other kind saves the view hierarchy into a new SparseArray. target must fit the cast for its
 * kind, or invoke throws ClassCastException.
 */
package unnamed

import android.os.Parcelable
import android.util.SparseArray

class ResultSupplier(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                CoroutineScopes.cancel((target as ScopedNode).coroutineScope, null)
                Unit
            }
            1 -> {
                LocalReads.currentValueOf(target as LocalConsumerNode, LocalKeys.configurationKey)
                StatePolicies.emptyValue
            }
            2 -> {
                val holder = (target as HolderNode).holder
                if (holder != null) arrayOf(holder.value) else EmptyState.emptyArray
            }
            3 -> (target as ValueCell).current.value
            else -> {
                val array = SparseArray<Parcelable>()
                (target as ViewHolder).view.saveHierarchyState(array)
                array
            }
        }
    }
}
