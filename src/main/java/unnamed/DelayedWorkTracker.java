/*
 * Bundles a RunnableScheduler, a Clock and a WorkLauncher with a HashMap that starts empty for
 * each tracker; the log tag is built once, when the class loads.
 */
package unnamed;

import androidx.work.Clock;
import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.WorkLauncher;

import java.util.HashMap;

public final class DelayedWorkTracker {
public static final String TAG;
public final RunnableScheduler runnableScheduler;
public final Clock clock;
public final WorkLauncher workLauncher;
public final HashMap runningWorks;

public DelayedWorkTracker(RunnableScheduler runnableScheduler, Clock clock, WorkLauncher workLauncher) {
    this.runnableScheduler = runnableScheduler;
    this.clock = clock;
    this.workLauncher = workLauncher;
    // A plain HashMap has no locking of its own, so callers sharing a tracker across threads must
    // synchronize access to it.
    this.runningWorks = new HashMap();
}

static {
    String tagWithPrefix = Logger.tagWithPrefix("DelayedWorkTracker");
    TAG = tagWithPrefix;
}
}
