package unnamed

import android.os.Looper

object MainThreadHolder {
    @JvmField
    val DEFAULT_FLAG: Int = 0

    // Id of the main looper's thread, or -1 if it cannot be read.
    @JvmField
    val mainThreadId: Long

    init {
        LazyFactory.create(MainLooperCheckLambda.INSTANCE)
        var id = -1L
        try {
            // A null main looper throws here and is caught, keeping -1.
            id = Looper.getMainLooper().thread.id
        } catch (e: Exception) {
        }
        mainThreadId = id
    }
}
