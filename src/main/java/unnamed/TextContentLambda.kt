/*
 * Composable body that builds a screen: a semantics modifier from a remembered property block, a
 * container colour from the current palette, a title wrapping content, and a body built from the
 * six stored ints. The whole body is skipped when the low two bits of changed equal 2 and the
 * composer may skip.
 */
package unnamed

import androidx.compose.ui.Modifier

class TextContentLambda(
    @JvmField val content: () -> Unit,
    @JvmField val fontSize: Int,
    @JvmField val fontWeight: Int,
    @JvmField val lineHeight: Int,
    @JvmField val maxLines: Int,
    @JvmField val overflow: Int,
    @JvmField val color: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(11481954)
            var semanticsBlock = composer.rememberedValue()
            // The property block has no keys, so it is created only on first composition and
            // reused afterwards.
            if (semanticsBlock === Composer.Markers.EMPTY) {
                semanticsBlock = SemanticsPropertyBlocks(2)
                composer.updateRememberedValue(semanticsBlock)
            }
            val properties = semanticsBlock as (Any?) -> Unit
            composer.endReplaceGroup()
            val modifier = SemanticsModifiers.semantics(properties, Modifier, false)
            val containerColor = PaletteColors.backgroundColor(
                composer.consume(ColorLocals.localPalette) as ColorPalette,
            )
            val title = ComposableLambdas.create(-255127618, ContinueButtonContent3(content), composer)
            ScreenLayouts.screen(
                modifier, null, null, title, null, null, 0, false, null, 0.0f, 0L, 0L, 0L, containerColor, 0L,
                ComposableLambdas.create(
                    633354166,
                    TextContentBody(fontSize, fontWeight, lineHeight, maxLines, overflow, color),
                    composer,
                ),
                composer, 3072, 98294,
            )
        }
    }
}
