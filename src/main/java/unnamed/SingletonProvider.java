/*
 * Provider that returns AppSettings.getInstance() after a non-null requirement check.
 */
package unnamed;

public final class SingletonProvider implements Provider3 {
    @Override
    public final Object get() {
        AppSettings appSettings = AppSettings.getInstance();
        DispatchHelper.requireNonNullProvided(appSettings);
        return appSettings;
    }
}
