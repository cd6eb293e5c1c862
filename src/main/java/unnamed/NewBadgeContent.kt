/*
 * Composable lambda that shows the badge string resource as text with the given modifier.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garvavia.diga.R

class NewBadgeContent(val modifier: Modifier) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed are 2 and the composer is skipping, the earlier output
        // is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextBlocks.Text(
                title = stringResource(R.string.learn_section_accessory_badge_new),
                modifier = modifier,
            )
        }
    }
}
