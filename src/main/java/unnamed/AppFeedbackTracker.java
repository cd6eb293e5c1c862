package unnamed;

import java.util.Map;

public final class AppFeedbackTracker {
    public final Object analytics;

    public AppFeedbackTracker(FeaturesConfigRepository featuresConfigRepository, ApiEnvironmentResolver apiEnvironmentResolver) {
        this.analytics = featuresConfigRepository;
    }

    /**
     * Logs one event per dismissal, with the screen name as its only property.
     */
    public void trackDismiss(String screen) {
        Map mapOf = Maps.singleEntry("screen", screen);
        AnalyticsEvents.logEvent((EventLogger) this.analytics, "Dismiss app feedback pop up", mapOf);
    }

    public AppFeedbackTracker(EventLogger analytics) {
        this.analytics = analytics;
    }
}
