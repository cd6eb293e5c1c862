package unnamed

import android.app.Application
import android.content.Context
import androidx.work.Configuration

object ProcessUtils {
    private val TAG = Logger2.tagWithPrefix("ProcessUtils")

    @JvmStatic
    fun isDefaultProcess(context: Context, configuration: Configuration): Boolean {
        val processName = Application.getProcessName()
        // True only in the process whose name matches applicationInfo.processName.
        return processName == context.applicationInfo.processName
    }
}
