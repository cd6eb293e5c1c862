package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Either constructor stores its argument as analytics; only the logger constructor passes it to
 * Intrinsics.checkNotNullParameter first.
 */
public final class AnalyticsWrapper2 {
    public final Object analytics;

    public AnalyticsWrapper2(SettingsSource settingsSource) {
        this.analytics = settingsSource;
    }

    public AnalyticsWrapper2(EventLogger2 eventLogger2) {
        Intrinsics.checkNotNullParameter(eventLogger2, "analytics");
        this.analytics = eventLogger2;
    }
}
