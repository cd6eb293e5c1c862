/*
 * Composes an ElevatedSurface in the palette's surface colour, with semantics from a
 * SemanticsConfigurer and fixed content from PreviewScreenSingletons.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun PreviewScreen() {
    // Remembered, so every recomposition reuses the same configurer.
    val semanticsBlock = remember { SemanticsConfigurer(0) }
    ElevatedSurface(
        modifier = SemanticsSupport.semantics(semanticsBlock, Modifier, false),
        backgroundColor = LocalColorPalette.current.surface,
        content = PreviewScreenSingletons.content,
    )
}
