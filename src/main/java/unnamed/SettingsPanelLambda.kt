/*
 * A composable lambda that picks the settings layout from value.value. A value of 0 draws
 * SettingsPanel with every held setting. A value of 1 draws CompactSettingsPanel, which gets no
 * displayedMonth. Any other value draws nothing. Each branch sits in its own replace group with a
 * distinct key, so switching modes replaces the earlier panel's group instead of reusing its
 * slots. The stateMarker and changed arguments are never read.
 */
package unnamed

class SettingsPanelLambda(
    val timeZoneId: Long?,
    val displayedMonth: Long,
    val onConfirmedSelectionChange: (Long?) -> Unit,
    val onDismissed: (Long?) -> Unit,
    val dateFormatter: LocalDateFormatter,
    val yearRange: IntRange,
    val confirmButton: DateFormatter2,
    val dismissButton: SettingsLayout,
    val dateTextInput: SettingsStyle
) : Function4<SavedStateMarker, SliderParameters, Composer, Int, Unit> {
    override fun invoke(
        stateMarker: SavedStateMarker, value: SliderParameters, composer: Composer, changed: Int,
    ) {
        // Mode 0 is the full layout; e.g. value.value 1 skips this branch and takes the compact
        // one.
        if (value.value == 0) {
            composer.startReplaceGroup(-1870116901)
            // Passes 0 for changed rather than forwarding this lambda's own changed argument.
            SettingsPanel(
                timeZoneId = timeZoneId,
                displayedMonth = displayedMonth,
                onConfirmedSelectionChange = onConfirmedSelectionChange,
                onDismissed = onDismissed,
                dateFormatter = dateFormatter,
                yearRange = yearRange,
                confirmButton = confirmButton,
                dismissButton = dismissButton,
                dateTextInput = dateTextInput,
                composer = composer,
                changed = 0
            )
            composer.endReplaceGroup()
        } else if (value.value == 1) {
            composer.startReplaceGroup(-1870098348)
            // Gets the same values as the full panel except displayedMonth, again with changed 0.
            CompactSettingsPanel(timeZoneId, onConfirmedSelectionChange, dateFormatter, yearRange, confirmButton, dismissButton, dateTextInput, composer, 0)
            composer.endReplaceGroup()
        } else {
            // Any other mode still opens and closes an empty group, so the group structure stays
            // balanced when the mode changes.
            composer.startReplaceGroup(-2138080579)
            composer.endReplaceGroup()
        }
    }
}
