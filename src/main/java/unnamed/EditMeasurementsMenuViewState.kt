package unnamed

/**
 * The default state has an empty item list; a null item separates the quick-access items from the rest.
 */
data class EditMeasurementsMenuViewState(
    val items: List<MenuItem?> = emptyList(),
)
