/*
 * Singleton ValueSupplier that wraps one FeatureFlagsImpl in a SupplierFactory.Instance; get
 * returns the wrapped value cast to FeatureFlags.
 */
package unnamed;

public final class FeatureFlagSupplier implements ValueSupplier {
    public static final FeatureFlagSupplier INSTANCE = new FeatureFlagSupplier();
    public final SupplierFactory.Instance provider;

    public FeatureFlagSupplier() {
        FeatureFlagsImpl flags = new FeatureFlagsImpl();
        this.provider = new SupplierFactory.Instance<>(flags);
    }

    /**
     * Calling this initializes INSTANCE if needed and reads its value, then returns true whatever
     * the flags hold.
     */
    public static boolean isEnabled() {
        INSTANCE.get();
        return true;
    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.provider.value;
    }
}
