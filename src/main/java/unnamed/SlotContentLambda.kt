/*
 * Renders the slot content, passing 0 ahead of both arguments.
 */
package unnamed

class SlotContentLambda(
    private val content: BoxContent.Slot,
) : (Int, fY0) -> Any? {
    override fun invoke(p1: Int, p2: fY0): Any? {
        return content.render(0, p1, p2)
    }
}
