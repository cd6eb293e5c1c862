/*
 * Settings screen state for the version, UDI text and feature flags; the static helper returns a
 * copy with only the licences dialog flag changed.
 */
package unnamed

data class RegulatoryViewState(
    val versionName: String,
    val udiText: String,
    val googleFitEnabled: Boolean,
    val intendedUseSectionEnabled: Boolean,
    val showLicencesDialog: Boolean,
) {
    companion object {
        @JvmStatic
        fun copyWithShowLicencesDialog(state: RegulatoryViewState, showLicencesDialog: Boolean): RegulatoryViewState =
            state.copy(showLicencesDialog = showLicencesDialog)
    }
}
