/*
 * Singleton predicate that casts its argument to OwnerScope and is true when that scope is no
 * longer valid.
 */
package unnamed

import androidx.compose.ui.node.OwnerScope

internal class NotDetachedPredicate private constructor() : (Any?) -> Boolean {
    override fun invoke(expandable:Any?): Boolean { val expandable = expandable as OwnerScope
        return !expandable.isValidOwnerScope }

    companion object {
        val INSTANCE = NotDetachedPredicate()
    }
}
