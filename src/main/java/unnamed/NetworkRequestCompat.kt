/*
 * Wraps an optional Android NetworkRequest, with one shared log tag built by Logger.tagWithPrefix.
 */
package unnamed

import androidx.work.Logger

import android.net.NetworkRequest

data class NetworkRequestCompat(
   @JvmField
   val wrapped: NetworkRequest /* = android.net.NetworkRequest */? = null
) {
   companion object {
      @JvmField
      val TAG: String = Logger.tagWithPrefix("NetworkRequestCompat")
   }
}
