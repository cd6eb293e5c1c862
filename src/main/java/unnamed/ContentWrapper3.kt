/*
 * Composable lambda that draws an ActionIconButton wired to onClick. It skips the whole group when
 * the low two bits of i equal 2 and the composer is skipping.
 */
package unnamed

import androidx.compose.runtime.Composer

internal class ContentWrapper3(
    val onClick: () -> Unit
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ActionIconButton(onClick = onClick)
        }
    }
}
