/*
 * Builds an intermediate text style between startStyle and stopStyle at fraction, field by field
 * across both the span and paragraph parts. Numeric values such as colors, sizes, weights, shadows
 * and transforms go through the lerp helpers, while enum-like and object values go through
 * StyleLerp.discrete; a missing value on either side is replaced by a default so the two sides can
 * still be combined. When animated, the result is recolored from endState, then handed with
 * startState's color and onUpdate to ContentStyleProvider.provide.
 */
package unnamed

import androidx.compose.runtime.Composer

/**
 * Interpolates between two text styles and provides the result, together with the content color, to [onUpdate].
 */
class TextStyleLerp(
    val startStyle: TextStyleSpec,
    val stopStyle: TextStyleSpec,
    val fraction: Float,
    val startState: AnimationTransition.ValueState,
    val onUpdate: ContentLambda,
    val animated: Boolean,
    val endState: AnimationTransition.ValueState,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {

        // Compose skip rule: when the low two bits of changed are 2 and the composer is skipping,
        // nothing is recomputed and the group is closed as it is.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val start = startStyle
            val stop = stopStyle

            val startSpan = start.spanStyle
            val startForeground = startSpan.textForeground
            val stopSpan = stop.spanStyle
            val stopForeground = stopSpan.textForeground
            val startIsBrush = startForeground is BrushForeground
            // Stays Unspecified if the blended color is the unspecified value, if the brush pair
            // yields null, or if it yields a spec that is neither solid nor shader.
            var brush: ForegroundStyle = ForegroundStyle.Unspecified

            // Three foreground cases: two plain colors are blended through ColorLerp; two brushes
            // get their alpha blended while the brushes themselves go through discrete; a mixed
            // pair sends the whole foregrounds through discrete.
            if (!startIsBrush && stopForeground !is BrushForeground) {
                val color = ColorLerp.lerp(fraction, startForeground.color, stopForeground.color)
                // 16L is the packed value of an unspecified color
                if (color != 16L) {
                    brush = SolidForeground(color)
                }
            } else if (startIsBrush && stopForeground is BrushForeground) {
                val startBrushForeground = startForeground as BrushForeground
                val lerpedBrush = StyleLerp.discrete(
                    fraction,
                    startBrushForeground.brush,
                    stopForeground.brush
                ) as BrushSpec?
                val alpha = MathLerp.lerp(startBrushForeground.alpha, stopForeground.alpha, fraction)
                if (lerpedBrush != null) {
                    when (lerpedBrush) {
                        is SolidColorSpec -> {
                            // For a solid brush the blended alpha is folded into the packed color,
                            // giving a plain SolidForeground instead of a brush.
                            val color = ColorAlpha.modulate(alpha, lerpedBrush.value)
                            if (color != 16L) {
                                brush = SolidForeground(color)
                            }
                        }

                        is ShaderBrushSpec -> brush = BrushForeground(lerpedBrush, alpha)
                    }
                }
            } else {
                brush = StyleLerp.discrete(fraction, startForeground, stopForeground) as ForegroundStyle
            }

            // fontSize and letterSpacing go through StyleLerp.textUnit, while the other span
            // values in this block go through discrete.
            val fontFamily = StyleLerp.discrete(fraction, startSpan.fontFamily, stopSpan.fontFamily) as FontFamilySpec?
            val fontSize = StyleLerp.textUnit(fraction, startSpan.fontSize, stopSpan.fontSize)
            // A null weight counts as normal so a style without a weight still blends; the blended
            // weight is then clamped to 1..1000.
            val startWeight = startSpan.fontWeight ?: FontWeightSpec.normal
            val stopWeight = stopSpan.fontWeight ?: FontWeightSpec.normal
            val fontWeight = FontWeightSpec(
                MathLerp.lerpInt(fraction, startWeight.weight, stopWeight.weight).coerceIn(1, 1000)
            )
            val fontStyle = StyleLerp.discrete(fraction, startSpan.fontStyle, stopSpan.fontStyle) as FontStyleSpec?
            val fontSynthesis =
                StyleLerp.discrete(fraction, startSpan.fontSynthesis, stopSpan.fontSynthesis) as FontSynthesisSpec?
            val fontFeatureSettings =
                StyleLerp.discrete(fraction, startSpan.fontFeatureSettings, stopSpan.fontFeatureSettings) as String?
            val letterSpacing = StyleLerp.textUnit(fraction, startSpan.letterSpacing, stopSpan.letterSpacing)
            // A missing baseline shift counts as multiplier 0, so the output always carries a
            // BaselineShiftSpec even when both inputs had none.
            val baselineShift = MathLerp.lerp(
                startSpan.baselineShift?.multiplier ?: 0f,
                stopSpan.baselineShift?.multiplier ?: 0f,
                fraction
            )
            // Missing transforms count as none; scaleX and skewX are blended separately.
            val startTransform = startSpan.geometricTransform ?: GeometricTransform.none
            val stopTransform = stopSpan.geometricTransform ?: GeometricTransform.none
            val textGeometricTransform = GeometricTransform(
                MathLerp.lerp(startTransform.scaleX, stopTransform.scaleX, fraction),
                MathLerp.lerp(startTransform.skewX, stopTransform.skewX, fraction)
            )
            val localeList = StyleLerp.discrete(fraction, startSpan.localeList, stopSpan.localeList) as LocaleListSpec?
            val background = ColorLerp.lerp(fraction, startSpan.background, stopSpan.background)
            val textDecoration =
                StyleLerp.discrete(fraction, startSpan.textDecoration, stopSpan.textDecoration) as TextDecorationSpec?
            val startShadow = startSpan.shadow ?: ShadowSpec()
            val stopShadow = stopSpan.shadow ?: ShadowSpec()
            val shadowColor = ColorLerp.lerp(fraction, startShadow.color, stopShadow.color)
            val shadowOffset = LayoutUtils.lerpOffset(fraction, startShadow.offset, stopShadow.offset)
            val shadowBlurRadius = MathLerp.lerp(startShadow.blurRadius, stopShadow.blurRadius, fraction)
            val shadow = ShadowSpec(shadowBlurRadius, shadowColor, shadowOffset)
            val startPlatformStyle = startSpan.platformStyle
            // Null only when both sides lack a platform style; otherwise it is the start's style,
            // or the default if the start has none, and the stop's style is never used directly.
            val platformStyle = if (startPlatformStyle == null && stopSpan.platformStyle == null)
                null else startPlatformStyle ?: PlatformSpanSpec.default
            val drawStyle = StyleLerp.discrete(fraction, startSpan.drawStyle, stopSpan.drawStyle) as DrawStyleSpec?
            val spanStyle = SpanStyleSpec(
                brush,
                fontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                fontFeatureSettings,
                letterSpacing,
                BaselineShiftSpec(baselineShift),
                textGeometricTransform,
                localeList,
                background,
                textDecoration,
                shadow,
                platformStyle,
                drawStyle
            )

            val startParagraph = start.paragraphStyle
            val stopParagraph = stop.paragraphStyle
            // Alignment, direction, line break and hyphens are wrapped in spec objects for
            // discrete and unwrapped again afterwards.
            val textAlign = (StyleLerp.discrete(
                fraction,
                TextAlignSpec(startParagraph.textAlign),
                TextAlignSpec(stopParagraph.textAlign)
            ) as TextAlignSpec).value
            val textDirection = (StyleLerp.discrete(
                fraction,
                TextDirectionSpec(startParagraph.textDirection),
                TextDirectionSpec(stopParagraph.textDirection)
            ) as TextDirectionSpec).value
            val lineHeight = StyleLerp.textUnit(fraction, startParagraph.lineHeight, stopParagraph.lineHeight)
            val startIndent = startParagraph.textIndent ?: TextIndentSpec.none
            val stopIndent = stopParagraph.textIndent ?: TextIndentSpec.none
            // Null indents count as none; first-line and rest-line indents are blended separately.
            val textIndent = TextIndentSpec(
                StyleLerp.textUnit(fraction, startIndent.firstLine, stopIndent.firstLine),
                StyleLerp.textUnit(fraction, startIndent.restLine, stopIndent.restLine)
            )
            var paragraphPlatformStyle = startParagraph.platformStyle
            var stopParagraphPlatformStyle = stopParagraph.platformStyle
            // Runs only when at least one side has a paragraph platform style: null sides become
            // the default, and a new style is built only when includeFontPadding differs;
            // otherwise the start's style, possibly defaulted, is kept.
            if (paragraphPlatformStyle != null || stopParagraphPlatformStyle != null) {
                if (paragraphPlatformStyle == null) {
                    paragraphPlatformStyle = PlatformParagraphSpec.default
                }
                if (stopParagraphPlatformStyle == null) {
                    stopParagraphPlatformStyle = PlatformParagraphSpec.default
                }
                if (paragraphPlatformStyle.includeFontPadding != stopParagraphPlatformStyle.includeFontPadding) {
                    StyleLerp.discrete(fraction, EmojiMatchSpec(0), EmojiMatchSpec(0)) as EmojiMatchSpec
                    val includeFontPadding = StyleLerp.discrete(
                        fraction,
                        paragraphPlatformStyle.includeFontPadding,
                        stopParagraphPlatformStyle.includeFontPadding
                    ) as Boolean
                    paragraphPlatformStyle = PlatformParagraphSpec(includeFontPadding)
                }
            }
            val lineHeightStyle = StyleLerp.discrete(
                fraction,
                startParagraph.lineHeightStyle,
                stopParagraph.lineHeightStyle
            ) as LineHeightStyleSpec?
            val lineBreak = (StyleLerp.discrete(
                fraction,
                LineBreakSpec(startParagraph.lineBreak),
                LineBreakSpec(stopParagraph.lineBreak)
            ) as LineBreakSpec).mask
            val hyphens = (StyleLerp.discrete(
                fraction,
                HyphensSpec(startParagraph.hyphens),
                HyphensSpec(stopParagraph.hyphens)
            ) as HyphensSpec).value
            val textMotion =
                StyleLerp.discrete(fraction, startParagraph.textMotion, stopParagraph.textMotion) as TextMotionSpec?

            val paragraphStyle = ParagraphStyleSpec(
                textAlign,
                textDirection,
                lineHeight,
                textIndent,
                paragraphPlatformStyle,
                lineHeightStyle,
                lineBreak,
                hyphens,
                textMotion
            )

            val lerpedStyle = TextStyleSpec(spanStyle, paragraphStyle)

            // When animated, the color is replaced by endState's current packed color, overriding
            // the blended foreground.
            val styleState = if (animated) lerpedStyle.copy(
                color = (endState.valueState.value as ColorBox).packed
            ) else lerpedStyle

            // The content color comes from startState's current value, not from the blended style.
            ContentStyleProvider.provide(
                (startState.valueState.value as ColorBox).packed,
                styleState,
                onUpdate,
                composer,
                0
            )
        }
    }

}
