/*
 * Applies font variation settings by setting the typeface and a settings string on a cached Paint,
 * then returning the Paint's typeface.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface

internal fun Typeface?.applyVariations(
    variations: VariationSettings,
    context: Context
): Typeface? {
    // A null typeface or empty settings returns the receiver unchanged.
    if (this == null || variations.settings.isEmpty()) return this
    val paint = PaintCache.paint.get() ?: Paint().also { PaintCache.paint.set(it) }
    paint.typeface = this
    val density = context.buildDensity()

    // Each axis becomes its quoted name and a value computed with the context's density, joined by
    // commas.
    paint.fontVariationSettings = variations.settings.joinToString {
        "'${it.axisName}' ${it.toVariationValue(density)}"
    }

    return paint.typeface
}
