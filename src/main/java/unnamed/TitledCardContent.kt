/*
 * Composable body that draws a titled card. It remembers a no-op pointer-input handler, picks the
 * card color, and passes the title, subtitle, slots and items to ElevatedSurface inside its
 * content lambda.
 */
package unnamed

import androidx.compose.ui.Modifier

class TitledCardContent(
    val color: Color?, val leadingContent: ComposableLambda, val shape: Mc,
    val trailingContent: ComposableLambda, val title: String, val subtitle: String, val enabled: Boolean,
    val startContent: ComposableLambda, val endContent: ComposableLambda, val elevation: Int,
    val items: () -> Unit
) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(details: Any?, selectOnClick: Any?): Any? {
        val composer = details as Composer
        // changed & 3 == 2 with a skipping composer means nothing changed, so the body is skipped.
        if ((selectOnClick as Number).toInt() and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-510820171)
            // The no-op lambda is created once and kept in the composition, so pointerInput
            // receives the same instance on every recomposition.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Companion.Empty) {
                remembered = { _: Any? -> Unit }
                composer.updateRememberedValue(remembered)
            }
            val block = remembered as (Any?) -> Unit
            // Each replace group is closed before the next opens, keeping the remembered lambda
            // and the color read in separate groups.
            composer.endReplaceGroup()

            val modifier = ModifierHelper.pointerInput(block, Modifier, false)

            composer.startReplaceGroup(-510816399)
            // Falls back to the theme's primary color when no color is given
            val cardColor = if (color == null) {
                (composer.consume(AppTheme.LocalColors) as ColorPalette).primary1
            } else {
                color.value
            }
            composer.endReplaceGroup()

            // The body lambda captures the title, subtitle, enabled flag, slots, elevation and
            // items for ElevatedSurface to draw.
            val content = ComposableLambdas.composableLambda(
                -683129737,
                TitledCardBody(title, subtitle, enabled, startContent, endContent, elevation, items),
                composer
            )
            ElevatedSurface(modifier, content, leadingContent, null, null, 0, cardColor, 0L, shape, trailingContent, composer, 48, 184)
        }
        return Unit
    }
}
