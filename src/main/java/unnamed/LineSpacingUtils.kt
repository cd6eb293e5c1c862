/*
 * Static helper that passes the fallback-font line-spacing flag straight to a
 * StaticLayout.Builder.
 */
package unnamed

import android.text.StaticLayout

object LineSpacingUtils {
    @JvmStatic
    fun applyLineSpacingFallbacks(
        builder: StaticLayout.Builder,
        useLineSpacingFromFallbacks: Boolean
    ) {
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks)
    }
}
