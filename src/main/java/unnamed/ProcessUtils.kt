/*
 * Answers two process questions for work scheduling: whether the current process is the default
 * one, and which running processes share the application's UID. Each process in that list is
 * flagged if it is the application's main process.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.Logger

object ProcessUtils {
    private val TAG = Logger.tagWithPrefix("ProcessUtils")

    @JvmStatic
    fun isDefaultProcess(context: Context, configuration: Configuration): Boolean {
        // Application.getProcessName requires API level 28 or later.
        val processName = Application.getProcessName()
        // True only in the process whose name matches the configured default process name,
        // or applicationInfo.processName when none is configured.
        val defaultProcessName = configuration.defaultProcessName
        // isNullOrEmpty treats an empty configured name the same as an unset one.
        return if (!defaultProcessName.isNullOrEmpty()) {
            processName == defaultProcessName
        } else {
            processName == context.applicationInfo.processName
        }
    }

    /**
     * Lists the running processes that share this application's UID.
     */
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val applicationProcessName = context.applicationInfo.processName
        // A missing ActivityManager, or a null runningAppProcesses, yields an empty result instead
        // of failing.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processes = ArrayList(am?.runningAppProcesses ?: emptyList())
        val samePkgUidProcesses = processes.filter { it.uid == uid }
        return samePkgUidProcesses.mapTo(ArrayList(samePkgUidProcesses.size)) { info ->
            val isApplicationProcess = info.processName == applicationProcessName
            ProcessDetails(info.pid, info.importance, info.processName, isApplicationProcess)
        }
    }
}
