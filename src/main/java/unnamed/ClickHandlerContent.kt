/*
 * Composable lambda that emits an ActionButton wired to onClick, or skips it when the low two
 * changed bits equal 2 and the composer is skipping.
 */
package unnamed

class ClickHandlerContent(
    val onClick: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.getSkipping()) {
            ActionButton(null, false, 0, 0L, onClick, composer, 0, 15)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
