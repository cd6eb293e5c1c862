/*
 * Draws a dialog title as text tagged "dialog_title" for tests, styled with the app's button style
 * taken from the current typography.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

class DialogTitleContentLambda(val title: String) : (Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two changed bits equal 2 and the composer is skipping, the whole group is
        // skipped rather than drawn again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.testTag("dialog_title")
            val style = AppUtils.getStyleButton(composer.consume(TypographyLocals.LocalTypography), composer)
            AppText.render(title, modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 65532)
        }
    }
}
