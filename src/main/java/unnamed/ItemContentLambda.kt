/*
 * Composable lambda that draws one item through ItemView.Content. It wraps the item in an
 * ItemSource, passes onAction through, and leaves the other arguments at null, zero or false.
 */
package unnamed

import androidx.compose.runtime.Composer

class ItemContentLambda(
    val item: ItemData,
    val onAction: ItemAction
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags report no change and the composer is skipping, the whole group is
        // skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ItemView.Content(
                ItemSource(item),
                null,
                0L,
                null,
                null,
                0f,
                0f,
                null,
                false,
                onAction,
                composer,
                0
            )
        }
    }
}
