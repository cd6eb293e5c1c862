/*
 * Sends an analytics event when the app feedback pop-up is dismissed, tagged with the screen it
 * was shown on; trackDismiss casts the stored analytics object to EventLogger2 before logging.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class AppFeedbackTracker {
    public final Object analytics;

    public AppFeedbackTracker(FeaturesConfigRepository featuresConfigRepository, ApiEnvironmentResolver apiEnvironmentResolver) {
        this.analytics = featuresConfigRepository;
    }

    public void trackDismiss(String screen) {
        Map mapOf = Collections.singletonMap("screen", screen);
        AnalyticsEvents.logEvent((EventLogger2) this.analytics, "Dismiss app feedback pop up", mapOf);
    }

    public AppFeedbackTracker(EventLogger2 analytics) {
        this.analytics = analytics;
    }
}
