/*
 * Reads once, when the object loads, whether the device runs API 34 or newer.
 */
package unnamed

import android.os.Build

object BuildVersionChecks {

    
    val isApi34OrLater: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
}
