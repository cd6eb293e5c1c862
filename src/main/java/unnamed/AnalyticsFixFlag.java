/*
 * Exposes one boolean config flag under the measurement package, defaulting to false, and reads
 * its current value on each call.
 */
package unnamed;

public final class AnalyticsFixFlag implements AnalyticsFixFlags {
    public static final ConfigFlag flag = new FlagFactory(FlagUris.forPackage("com.google.android.gms.measurement"), "", "", true, true).createBoolean("measurement.collection.service.update_with_analytics_fix", false);

    @Override
    public final boolean updateWithAnalyticsFix() {
        return ((Boolean) flag.get()).booleanValue();
    }
}
