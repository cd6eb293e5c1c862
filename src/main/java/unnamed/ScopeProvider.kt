/*
 * Exposes one read-only SettingsState through its scope property.
 */
package unnamed

interface ScopeProvider {

    val scope : SettingsState

}
