/*
 * Defines two preset ChartRange splits of 0..180, each into gap-free mandatory, skippable and
 * selectable bands.
 */
package unnamed

object ChartRangeDefaults {
    @JvmField
    val primaryRange = ChartRange(
        selectableRange = 136..180,
        allowedToSkipRange = 45..135,
        mandatoryMaintenanceRange = 0 until 45
    )

    @JvmField
    val secondaryRange = ChartRange(
        selectableRange = 121..180,
        allowedToSkipRange = 60..120,
        mandatoryMaintenanceRange = 0 until 60
    )
}
