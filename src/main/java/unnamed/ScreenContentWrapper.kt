/*
 * Passes the background, alignment and content unchanged to ScreenContent.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ScreenContentWrapper(
    backgroundBrush: ScreenState,
    alignment: ContentAlignment,
    content: ScreenContentLambda
) {
    ScreenContent(backgroundBrush, alignment, content)
}
