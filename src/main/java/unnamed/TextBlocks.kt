/*
 * Composes a short label styled from the theme's typography, colors and shapes, plus a preview
 * that wraps content in the app theme. Both functions follow one pattern. They open a restart
 * group and skip when the changed bits show no new input and the composer allows skipping;
 * otherwise they emit content. Finally they give the composer a block that holds the same
 * arguments, so it can run the function again.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.material3.Shapes

object TextBlocks {
    fun Text(modifier: Modifier, color: Color?, text: String, composer: Composer, changed: Int, defaults: Int) {
        var badgeColor = color
        val composerImpl = composer.startRestartGroup(-2105241676)
        // Bit 4 marks the modifier as changed and bit 2 as unchanged; the caller's changed bits
        // are merged in.
        val dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        val colorDefaulted = defaults and 2

        // Mask 0x93 keeps bits 1, 2, 16 and 128, so the result is 146 only when the modifier,
        // color and text all read as unchanged (2 + 16 + 128) and bit 1 is clear; a defaulted
        // color sets 0x30, which includes 16.
        if ((((if (colorDefaulted != 0) dirty or 0x30 else dirty or (if (composerImpl.changed(badgeColor)) 32 else 16)) or
                (if (composerImpl.changed(text)) 256 else 128)) and 0x93) == 146 && composerImpl.skipping()
        ) {
            composerImpl.skipToGroupEnd()
        } else {
            // Without an explicit color the theme's accent color is used
            if (colorDefaulted != 0) {
                badgeColor = null
            }
            val contentColor = badgeColor
            AppTheme.wrap(ComposableLambdas.rememberLambda(1728734205, object : Function2<Any?, Any?, Any?> {
                override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
                    val innerComposer = composerValue as Composer
                    // The inner content is skipped only when its low two changed bits equal 2 and
                    // the composer is skipping.
                    if (((changedValue as Number).toInt() and 3) == 2 && innerComposer.skipping()) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        innerComposer.startReplaceGroup(-495861093)
                        val baseStyle = (innerComposer.consume(TypographyLocals.localTypography) as AppTypography).label
                        innerComposer.endReplaceGroup()
                        val style = TextStyle3.copy(baseStyle, Color.textColor, 0L, null, null, 0L, 0, 0L, null, null, 0, 16777214)
                        innerComposer.startReplaceGroup(-2083084401)
                        val colorArg = contentColor
                        val background = if (colorArg == null) (innerComposer.consume(AppTheme.localColors) as AppColors).accent1 else colorArg.value
                        innerComposer.endReplaceGroup()
                        val extraLarge0 = (innerComposer.consume(ShapeLocals.localShapes) as Shapes).extraLarge

                        val badgeModifier = androidx.compose.foundation.layout.f.g(androidx.compose.foundation.a.b(modifier, background, extraLarge0), 8f, 4f)

                        TextFieldComposable.render(text, badgeModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, style, innerComposer, 0, 0, 65532)
                    }
                    return Unit
                }
            }, composerImpl), composerImpl, 6)
        }

        val restartColor = badgeColor
        val endRestartGroup = composerImpl.endRestartGroup()
        if (endRestartGroup != null) {
            // The stored color is the one possibly reset to null, and the defaults flags are kept,
            // so a rerun picks the color in the same way.
            endRestartGroup.block = TextRestartBlock(modifier, restartColor, text, changed, defaults, 0)
        }
    }

    fun Preview(modifier: Modifier, composer: Composer, changed: Int) {
        val composerImpl = composer.startRestartGroup(-112752058)
        // The modifier is checked only when the caller's bits under mask 6 say nothing about it;
        // an unchanged modifier gives 2, which allows skipping.
        val dirty = if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
        if ((dirty and 3) == 2 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            AppTheme.wrap(ComposableLambdas.rememberLambda(1091794383, PreviewContent(modifier), composerImpl), composerImpl, 6)
        }
        val endRestartGroup2 = composerImpl.endRestartGroup()
        if (endRestartGroup2 != null) {
            endRestartGroup2.block = PreviewRestartBlock(modifier, changed)
        }
    }
}
