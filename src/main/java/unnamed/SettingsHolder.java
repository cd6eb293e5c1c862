/*
 * Holds a settings provider and a package name, plus a provider slot assigned after construction;
 * the logger is shared by all instances.
 */
package unnamed;

public final class SettingsHolder {
    public static final Logger logger = Logger.create();
    public final Provider4<SettingsValue> settings;
    public final String packageName;
    /**
     * Not set by the constructor, so it stays null until some code assigns it.
     */
    public TypedMarker<ProviderValue> provider;

    public SettingsHolder(Provider4<SettingsValue> settings, String packageName) {
        this.packageName = packageName;
        this.settings = settings;
    }
}
