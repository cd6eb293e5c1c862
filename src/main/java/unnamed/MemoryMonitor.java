/*
 * Holds the process Runtime, the ActivityManager and one MemoryInfo snapshot taken at
 * construction; the snapshot is not refreshed anywhere in this class.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryMonitor {

    public final Runtime runtime;
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;

    static {
        Oa.d();
    }

    public MemoryMonitor(Context context) {
        runtime = Runtime.getRuntime();
        // "activity" is the ActivityManager service key; if the lookup yields null, getMemoryInfo
        // below throws NullPointerException.
        activityManager = (ActivityManager) context.getSystemService("activity");
        memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
    }
}
