/*
 * Lists the running processes that share this app's uid and flags the one whose name matches the
 * app's main process name. If the activity manager cannot be obtained, or reports no processes,
 * the result is an empty list.
 */
package app.process

import android.app.ActivityManager
import android.content.Context

object ProcessHelper {
    fun getAppProcesses(context: Context): List<ProcessInfo> {
        val appUid = context.applicationInfo.uid
        val appProcess = context.applicationInfo.processName

        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // Nullable service and nullable process list both collapse to an empty list through
        // orEmpty.
        return activityManager
            ?.runningAppProcesses
            .orEmpty()
            .filter { it.uid == appUid }
            .map {
                ProcessInfo(
                    processName = it.processName,
                    pid = it.pid,
                    importance = it.importance,
                    isAppProcess = it.processName == appProcess,
                )
            }
    }

    val modeZero = ProcessMode(0)
    val modeOne = ProcessMode(1)
}
