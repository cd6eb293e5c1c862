package unnamed

/**
 * The default state has an empty item list.
 */
data class EditMeasurementsMenuViewState(
    val items: List<MenuItem> = emptyList(),
)
