/*
 * Converts between a Long color with an integer blend-mode index and the platform
 * BlendModeColorFilter, which needs API 29 (Q). Colors pass through AnalyticsEvents.toArgb and
 * fromArgb, and indices through BlendModes.toBlendMode. toColorFilter runs the other way and keeps
 * the original filter next to the decoded values.
 */
package unnamed

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
internal object BlendModeMapper {
    /**
     * Builds a new filter on each call; BlendModes.toBlendMode resolves the Int index, which is
     * not an enum ordinal.
     */
    fun createColorFilter(color: Long, blendMode: Int): BlendModeColorFilter {
        val androidColor = AnalyticsEvents.toArgb(color)
        val androidBlendMode = BlendModes.toBlendMode(blendMode)
        return BlendModeColorFilter(androidColor, androidBlendMode)
    }

    /**
     * Decodes a platform filter back into a color and an index, and stores that same filter
     * instance in colorFilter.
     */
    fun toColorFilter(filter: BlendModeColorFilter): BlendModeProxy {
        return BlendModeProxy(
            color = AnalyticsEvents.fromArgb(filter.color),
            // platform blend modes without their own index fall back to 3
            blendMode = when (filter.mode) {
                // No branch here yields 3, so every unlisted mode shares it; for example, SRC_OVER
                // has no branch and reads back as 3.
                BlendMode.CLEAR -> 0
                BlendMode.SRC -> 1
                BlendMode.DST -> 2
                BlendMode.DST_OVER -> 4
                BlendMode.SRC_IN -> 5
                BlendMode.DST_IN -> 6
                BlendMode.SRC_OUT -> 7
                BlendMode.DST_OUT -> 8
                BlendMode.SRC_ATOP -> 9
                BlendMode.DST_ATOP -> 10
                BlendMode.XOR -> 11
                BlendMode.PLUS -> 12
                BlendMode.MODULATE -> 13
                BlendMode.SCREEN -> 14
                BlendMode.OVERLAY -> 15
                BlendMode.DARKEN -> 16
                BlendMode.LIGHTEN -> 17
                BlendMode.COLOR_DODGE -> 18
                BlendMode.COLOR_BURN -> 19
                BlendMode.HARD_LIGHT -> 20
                BlendMode.SOFT_LIGHT -> 21
                BlendMode.DIFFERENCE -> 22
                BlendMode.EXCLUSION -> 23
                BlendMode.MULTIPLY -> 24
                BlendMode.HUE -> 25
                BlendMode.SATURATION -> 26
                BlendMode.COLOR -> 27
                BlendMode.LUMINOSITY -> 28
                else -> 3
            },
            colorFilter = filter
        )
    }
}
