package unnamed

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.b

/**
 * Runs [autoRequestFocus] for the stored nodes. Returns null while nothing was found
 * and the scope reports more content, so that the search is repeated.
 */
class FocusSearchLambda(private val sourceNode: FocusTargetNode, private val candidateNode: FocusTargetNode, private val searchDepth: Int, private val focusDirection: b.b) : Function1<LayoutExtension.Scope, Boolean?> {
    override fun invoke(scope: LayoutExtension.Scope): Boolean? {
        // A true result ends the search at once. A false result ends it only after the scope has
        // no more content.
        val successForCancelledTransaction = autoRequestFocus(this.sourceNode, this.candidateNode, this.searchDepth, this.focusDirection)
        return if (successForCancelledTransaction || !scope.hasMoreContent()) successForCancelledTransaction else null
    }
}
