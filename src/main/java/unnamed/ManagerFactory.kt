package unnamed

import android.content.Context
import android.os.Build

/**
 * Creates the font resolver for [context]; the font weight adjustment is only read on API 31
 * and above, otherwise it is 0.
 */
fun getFontLoader(context: Context): FontResolver {
    val loader = pa(context)
    // The version check guards a call that exists only from API 31, so older versions fall back to
    // 0.
    val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) {
        FontWeightAdjustmentHelper.Api31.fontWeightAdjustment(context)
    } else {
        0
    }
    return FontResolver(loader, FontWeightAdjustInterceptor(weightAdjustment))
}
