/*
 * Returns a fixed key string from T() and passes its constructor's int straight to cC0.
 */
package unnamed;

public final class DisabledVersionsConfig extends cC0 {
    public static DisabledVersionsConfig instance;

    @Override
    public final String T() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }

    public DisabledVersionsConfig(int type) {
        super(type);
    }
}
