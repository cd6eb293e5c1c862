/*
 * Builds a copy of an OG1 style in which each argument left unset keeps the style's own value.
 * Nullable arguments count as unset when null and lineBreak when zero. textAlign, textDirection
 * and hyphens count as unset when their comparison helper matches Int.MIN_VALUE, and lineHeight
 * when Er0.w accepts it.
 */
package unnamed

object TextStyleCopier {
        val defaultSpacing: Long = Sr2.c
        val defaultIndex: Int = 0

        // Returns [style] itself when no argument would change it; otherwise a new style in which
        // every specified argument replaces the corresponding value of [style].
        fun copy(
                style: OG1,
                textAlign: Int,
                textDirection: Int,
                lineHeight: Long,
                textIndent: Qq2?,
                platformStyle: hK1?,
                lineHeightStyle: v31?,
                lineBreak: Int,
                hyphens: Int,
                textMotion: Cr2?
        ): OG1 {
                // Each clause holds when its argument is unset or already equals the style's
                // value. Only when all nine hold is the same instance returned, so no new object
                // is allocated.
                if ((rp2.a(textAlign, Int.MIN_VALUE) || rp2.a(textAlign, style.a)) &&
                        (Er0.w(lineHeight) || Sr2.a(lineHeight, style.c)) &&
                        (textIndent == null || textIndent == style.d) &&
                        (Dp2.a(textDirection, Int.MIN_VALUE) || Dp2.a(textDirection, style.b)) &&
                        (platformStyle == null || platformStyle == style.e) &&
                        (lineHeightStyle == null || lineHeightStyle == style.f) &&
                        (lineBreak == 0 || lineBreak == style.g) &&
                        (dP0.a(hyphens, Int.MIN_VALUE) || dP0.a(hyphens, style.h)) &&
                        (textMotion == null || textMotion == style.i)
                ) {
                        return style
                }
                // This point is reached only when at least one argument differs, and unset
                // arguments then fall back field by field. For example, a null textIndent with
                // lineBreak 2 against a style.g of 1 keeps style.d and sets the line break to 2.
                val newLineHeight = if (Er0.w(lineHeight)) style.c else lineHeight
                val newTextIndent = textIndent ?: style.d
                val newTextAlign = if (rp2.a(textAlign, Int.MIN_VALUE)) style.a else textAlign
                val newTextDirection = if (Dp2.a(textDirection, Int.MIN_VALUE)) style.b else textDirection
                val newPlatformStyle = platformStyle ?: style.e
                val newLineHeightStyle = lineHeightStyle ?: style.f
                val newLineBreak = if (lineBreak == 0) style.g else lineBreak
                val newHyphens = if (dP0.a(hyphens, Int.MIN_VALUE)) style.h else hyphens
                val newTextMotion = textMotion ?: style.i
                return OG1(
                        newTextAlign,
                        newTextDirection,
                        newLineHeight,
                        newTextIndent,
                        newPlatformStyle,
                        newLineHeightStyle,
                        newLineBreak,
                        newHyphens,
                        newTextMotion
                )
        }
}
