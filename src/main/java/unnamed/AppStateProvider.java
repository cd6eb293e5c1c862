/*
 * A singleton Provider whose get returns the AvailabilityImpl kept in its Providers.Holder, cast
 * to Availability.
 */
package unnamed;

public final class AppStateProvider implements Provider {
    public static final AppStateProvider INSTANCE = new AppStateProvider();

    public final Providers.Holder availabilityImpl = new Providers.Holder<>(new AvailabilityImpl());

    public AppStateProvider() {
    }

    @Override
    public final Object get() {
        return (Availability) this.availabilityImpl.value;
    }
}
