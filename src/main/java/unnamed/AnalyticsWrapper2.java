package unnamed;

/**
 * Either constructor stores its argument as analytics; only the logger constructor passes it to
 * rU0.g first.
 */
public final class AnalyticsWrapper2 {
    public final Object analytics;

    public AnalyticsWrapper2(SettingsSource settingsSource) {
        this.analytics = settingsSource;
    }

    public AnalyticsWrapper2(EventLogger2 eventLogger2) {
        rU0.g("analytics", eventLogger2);
        this.analytics = eventLogger2;
    }
}
