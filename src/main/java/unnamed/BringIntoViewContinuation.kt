/*
 * Suspends while the owner node brings itself into view, passing null.
 */
package unnamed

class BringIntoViewContinuation(
    val owner: BringIntoViewRequesterModifierNode,
) {
    suspend operator fun invoke() {
        owner.bringIntoView(null)
    }
}
