/*
 * Provides the given theme through LocalProvidedTheme around the enclosed content. Inside it,
 * builds a ThemedInnerContent from the remaining arguments and invokes it, so that content can
 * read the provided theme from composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

internal class ThemedContentLambda2(
    private val theme: ProvidedTheme,
    private val color: Long,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val params: ContentParams
) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(LocalProvidedTheme provides theme) {
            ThemedInnerContent(color, enabled, modifier, params)()
        }
    }
}
