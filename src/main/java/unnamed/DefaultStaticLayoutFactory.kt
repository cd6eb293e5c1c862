/*
 * Builds a StaticLayout for params.text from offset 0 to params.end on StaticLayout.Builder. It
 * copies the paint, width, direction, alignment, ellipsizing, padding, break and hyphenation
 * settings from params and fixes the line spacing. It then passes the builder to IndentsUtils and
 * LineSpacingUtils, and also to StaticLayoutApi33 on API 33 and above, before calling build().
 */
package unnamed

import android.os.Build
import android.text.StaticLayout

class DefaultStaticLayoutFactory : StaticLayoutFactory {
    override fun buildStaticLayout(params: StaticLayoutParams): StaticLayout {
        val layoutBuilder = StaticLayout.Builder.obtain(
            params.text,
            0,
            params.end,
            params.paint,
            params.width
        )
        layoutBuilder.setTextDirection(params.textDirection)
        layoutBuilder.setAlignment(params.alignment)
        layoutBuilder.setMaxLines(params.maxLines)
        layoutBuilder.setEllipsize(params.ellipsize)
        layoutBuilder.setEllipsizedWidth(params.ellipsizedWidth)

        // An add of 0 and a multiplier of 1 keep the font's natural line height, because params
        // carries no spacing values of its own.
        layoutBuilder.setLineSpacing(0.0f, 1.0f)

        layoutBuilder.setIncludePad(params.includePad)
        layoutBuilder.setBreakStrategy(params.breakStrategy)
        layoutBuilder.setHyphenationFrequency(params.hyphenationFrequency)

        layoutBuilder.setIndents(null, null)
        val sdkInt = Build.VERSION.SDK_INT
        IndentsUtils.applyIndents(layoutBuilder, params.indents)

        LineSpacingUtils.applyLineSpacingFallbacks(
            builder = layoutBuilder,
            fallbackLineSpacing = true
        )

        // Compares against the SDK level read earlier, so StaticLayoutApi33 runs only on API 33
        // and above.
        if (sdkInt >= 33) {
            StaticLayoutApi33.apply(
                layoutBuilder,
                params.justificationMode,
                params.useBoundsForWidth
            )
        }

        return layoutBuilder.build()
    }
}
