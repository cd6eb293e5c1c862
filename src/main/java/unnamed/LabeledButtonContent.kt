/*
 * Composes a labeled button whose text uses the theme's body1 style, recolored with the color
 * scheme's dark color, and passes label, icon and click action through. The whole body is skipped
 * when the low two bits of changed equal 2 and the composer is skipping.
 */
package unnamed

class LabeledButtonContent(
    val label: String,
    val icon: IconSpec,
    val onClick: ClickAction
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1432923367)
            val body1 = (composer.consume(TypographyLocals.LocalTypography) as Typography2).body1
            composer.endReplaceGroup()
            val style = TextStyleSpec.copyWithColor(
                body1.style,
                (composer.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme2).dark(),
                61438
            )
            LabeledButtons.labeledButton(
                label, null, 0L, null, null, style, false, false, icon, onClick, composer, 100663296, 190
            )
        }
    }
}
