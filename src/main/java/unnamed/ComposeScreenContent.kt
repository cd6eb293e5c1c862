/*
 * Renders a title, subtitle, caption, a ComposeView and a callback inside ThemedDialogContent,
 * unless the composer allows this call to be skipped.
 */
package unnamed

import androidx.compose.ui.platform.ComposeView

class ComposeScreenContent(
    val title: String, val subtitle: String, val caption: String,
    val composeView: ComposeView, val callback: ComposeScreenCallback
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // Skips only when the low two bits of flags equal 2 and composer.v() returns true; for
        // flags 6, 6 and 3 gives 2.
        if ((flags and 3) == 2 && composer.v()) {
            composer.A()
        } else {
            ThemedDialogContent(false, ComposableLambdas.c(
                -915470088,
                ComposeScreenContentBody(title, subtitle, caption, composeView, callback),
                composer
            ), composer, 48)
        }
    }

}
