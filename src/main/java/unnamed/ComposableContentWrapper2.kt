/*
 * Shows the captured content through ClickableContent.show, and skips when the changed bits equal
 * 2 and the composer allows skipping.
 */
package unnamed

class ComposableContentWrapper2(
    val content: () -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToEnd()
        } else {
            ClickableContent.show(null, false, 0, 0L, content, composer, 0, 15)
        }
    }
}
