/*
 * Exposes the engagement-on-reset measurement flag, registered once in the static block with
 * default true, as a BooleanFlagSource whose isEnabled unboxes its current value.
 */
package unnamed;

public final class FixEngagementResetFlag implements BooleanFlagSource {

    public static final Flag fixEngagementResetFlag;

    @Override
    public final boolean isEnabled() {
        return (Boolean) fixEngagementResetFlag.get();
    }

    static {
        fixEngagementResetFlag = new FlagFactory(ProviderUris.buildUri("com.google.android.gms.measurement"), "", "", true, true).flag("measurement.fix_engagement_on_reset_analytics_data", true);
    }
}
