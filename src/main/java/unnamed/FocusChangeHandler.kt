package unnamed

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.`b$b`

/**
 * Searches the children of [next] again; yields null while no focus target was found
 * and more content may still be laid out, so that the search goes on.
 */
class FocusChangeHandler(
    val direction: Int,
    val focusRect: FloatRect?,
    val onFound: `b$b`,
    val next: FocusTargetNode,
) : (BoundsSearch.Scope) -> Boolean? {
    override fun invoke(scope: BoundsSearch.Scope): Boolean? {
        val found = searchFocusChildren(direction, focusRect, onFound, next)
        // A miss yields null to keep searching while more content may load; otherwise the result
        // stands, false included.
        return if (!found && scope.hasMoreContent()) null else found
    }
}
