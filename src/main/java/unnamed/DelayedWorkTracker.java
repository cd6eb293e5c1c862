package unnamed;

import java.util.HashMap;

/**
 * Holds the scheduler, clock and launcher for delayed work. runningWorks starts empty.
 */
public final class DelayedWorkTracker {
public static final String TAG;
public final RunnableScheduler runnableScheduler;
public final Clock clock;
public final ComposeInternals workLauncher;
public final HashMap runningWorks;

public DelayedWorkTracker(RunnableScheduler runnableScheduler, Clock clock, ComposeInternals workLauncher) {
    this.runnableScheduler = runnableScheduler;
    this.clock = clock;
    this.workLauncher = workLauncher;
    this.runningWorks = new HashMap();
}

static {
    // The tag is built once, when the class loads.
    String tagWithPrefix = Logger2.tagWithPrefix("DelayedWorkTracker");
    TAG = tagWithPrefix;
}
}
