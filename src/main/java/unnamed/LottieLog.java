/*
 * Static warning helpers that write to the Android log under the LOTTIE tag, deduplicated through
 * the shared LogHelper.warnedMessages set.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public final class LottieLog {
    public static final LogHelper LOGGER = new LogHelper();

    public static void ensureInitialized() {
        LOGGER.getClass();
    }

    // Each distinct message is logged only once.
    public static void warnOnce(String message) {
        LOGGER.getClass();
        HashSet warned = LogHelper.warnedMessages;
        // Deduplication keys on the message text alone, so a message already logged by either
        // method is skipped by both, even if the throwable differs.
        if (!warned.contains(message)) {
            Log.w("LOTTIE", message, null);
            warned.add(message);
        }
    }

    public static void warnOnceWithThrowable(String message, Throwable throwable) {
        LOGGER.getClass();
        HashSet warned = LogHelper.warnedMessages;
        if (!warned.contains(message)) {
            Log.w("LOTTIE", message, throwable);
            warned.add(message);
        }
    }
}
