/*
 * Chooses the easing from the composition's Android context: LeanbackEasing when the device
 * reports the leanback (TV) system feature, otherwise EasingBase.Default.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.platform.LocalContext

object LeanbackCheck : (Mapper2) -> EasingBase {
    override fun invoke(scope: Mapper2): EasingBase {
        val context = scope.apply(LocalContext) as Context
        val isTv = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

        val easing = if (isTv) {
            LeanbackEasing
        } else {
            EasingBase.Default
        }
        return easing
    }
}
