package unnamed

import androidx.work.Logger as WorkTagLogger

import android.net.NetworkRequest

data class NetworkRequestCompat(
   @JvmField
   val wrapped: NetworkRequest /* = android.net.NetworkRequest */? = null
) {
   companion object {
      @JvmField
      val TAG: String = WorkTagLogger.tagWithPrefix("NetworkRequestCompat")
   }
}
