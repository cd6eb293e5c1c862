/*
 * Turns every unset span and paragraph attribute into a concrete value and fixes the text
 * direction from the layout direction, keeping the style's platform style as given.
 */
package unnamed

/**
 * Resolve [style] to non nullable TextStyle3 with default value if the property was not set
 */
fun resolveParagraphStyle(
    style: TextStyle3,
    direction: LayoutDirection
): TextStyle3 {
    val spanStyle = style.spanStyle
    // Each field keeps the style's value when set; null values fall back to constants, unspecified
    // size and spacing to SpanStyleDefaults, and a missing locale list to the current platform
    // locale.
    val resolvedSpanStyle = SpanStyle(
        spanStyle.textForegroundStyle.takeOrElse { SpanStyleDefaults.foregroundStyle },
        if (spanStyle.fontSize.isUnspecified) SpanStyleDefaults.fontSize else spanStyle.fontSize,
        spanStyle.fontWeight ?: FontWeight.Normal,
        FontStyle(spanStyle.fontStyle?.value ?: 0),
        FontSynthesis(spanStyle.fontSynthesis?.value ?: 1),
        spanStyle.fontFamily ?: FontFamily.Default,
        spanStyle.fontFeatureSettings ?: "",
        if (spanStyle.letterSpacing.isUnspecified) SpanStyleDefaults.letterSpacing else spanStyle.letterSpacing,
        BaselineShift(spanStyle.baselineShift?.multiplier ?: 0.0f),
        spanStyle.textGeometricTransform ?: TextGeometricTransform.Identity,
        spanStyle.localeList ?: PlatformLocale.delegate.current(),
        // 16 marks an unspecified background color
        if (spanStyle.background == 16L) SpanStyleDefaults.background else spanStyle.background,
        spanStyle.textDecoration ?: TextDecoration.None,
        spanStyle.shadow ?: Shadow.None,
        spanStyle.platformStyle,
        spanStyle.drawStyle ?: Fill
    )

    val paragraph = style.paragraphStyle
    val textAlign = if (paragraph.textAlign == TextAlign.Unspecified) TextAlign.Start else paragraph.textAlign
    // Content becomes content-based with a fallback matching the layout, while Unspecified takes
    // the layout direction outright: under Rtl, Content gives ContentOrRtl and Unspecified gives
    // Rtl; explicit directions pass through.
    val textDirection = if (paragraph.textDirection == TextDirection.Content) {
        when (direction) {
            LayoutDirection.Ltr -> TextDirection.ContentOrLtr
            LayoutDirection.Rtl -> TextDirection.ContentOrRtl
        }
    } else if (paragraph.textDirection == TextDirection.Unspecified) {
        when (direction) {
            LayoutDirection.Ltr -> TextDirection.Ltr
            LayoutDirection.Rtl -> TextDirection.Rtl
        }
    } else {
        paragraph.textDirection
    }
    // Line height, indent, line break, hyphens and motion get defaults when unset; lineHeightStyle
    // and platformStyle pass through unchanged.
    val paragraphStyle = ParagraphStyle(
        textAlign,
        textDirection,
        if (paragraph.lineHeight.isUnspecified) ParagraphStyleDefaults.lineHeight else paragraph.lineHeight,
        paragraph.textIndent ?: TextIndent.None,
        paragraph.platformStyle,
        paragraph.lineHeightStyle,
        if (paragraph.lineBreak == LineBreak.Unspecified) LineBreak.Simple else paragraph.lineBreak,
        if (paragraph.hyphens == Hyphens.Unspecified) Hyphens.None else paragraph.hyphens,
        paragraph.textMotion ?: TextMotion.Static
    )

    return TextStyle3(
        resolvedSpanStyle,
        paragraphStyle,
        style.platformStyle
    )
}
