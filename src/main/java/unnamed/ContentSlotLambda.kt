/*
 * A composable lambda that places the top bar and content slots inside SlotContainer, or skips its
 * whole group when recomposition can reuse earlier output.
 */
package unnamed

class ContentSlotLambda(
    val topBarLambda: ComposableSlot,
    val contentSlot: ComposableSlot
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skipping needs both conditions, the low two bits of changed equal to 2 and the composer
        // reporting skipping; otherwise the container is emitted.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SlotContainer(
                SlotDefaults.containerValue,
                SlotDefaults.contentValue,
                rememberLambda(1241707635, SlotContentLambda(0, contentSlot, topBarLambda), composer),
                composer,
                438
            )
        }
    }
}
