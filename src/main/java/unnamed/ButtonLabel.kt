/*
 * Composable button content that hands text, modifier, the chosen color, a TextAlignValue built
 * from labelStyle and the button font weight to TextBlock.text.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * Button label text drawn with either [customColor] or the palette's default label color.
 */
class ButtonLabel(
    @JvmField val useCustomColor: Boolean,
    @JvmField val customColor: Long,
    @JvmField val text: String,
    @JvmField val modifier: Modifier,
    @JvmField val labelStyle: Int
) : ThreeArgFunction {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val button = o as ButtonContentScope
        val r = o1 as Composer
        val i1 = (o2 as Number).toInt()
        // The label is left as is only when the flags masked with 17 equal 16 and the composer is
        // skipping.
        if ((i1 and 17) == 16 && r.isSkipping()) {
            r.skipToGroupEnd()
        } else {
            r.startReplaceGroup(695663220)
            // customColor takes effect only when useCustomColor is true. Otherwise the palette
            // local is read inside its own replace group.
            val color = if (useCustomColor) {
                customColor
            } else {
                (r.consume(PaletteLocals.palette) as ColorPalette).defaultLabelColor
            }
            r.endReplaceGroup()
            val typography = r.consume(TypographyLocals.local) as TypographySet
            r.startReplaceGroup(-1281551537)
            val fontWeight = TextStyleTokens.buttonText
            r.endReplaceGroup()
            // labelStyle is wrapped as a TextAlignValue before it reaches TextBlock.text.
            val u0 = TextAlignValue(labelStyle)
            TextBlock.text(text, modifier, color, 0L, 0L, u0, 0L, 0, false, 0, 0, fontWeight, r, 0, 0, 65016)
        }
        return Unit
    }
}
