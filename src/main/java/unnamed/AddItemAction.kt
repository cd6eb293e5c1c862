/*
 * When invoked, appends the stored item to the target's items list.
 */
package unnamed

class AddItemAction(
    @JvmField val target: AiAccuracyCollector,
    @JvmField val item: Any?
) : ActionCallback2 {
    override fun invoke() {
        target.items.add(item)
    }
}
