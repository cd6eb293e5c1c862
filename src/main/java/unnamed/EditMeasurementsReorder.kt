package unnamed

/**
 * Reorder displayed measurements and save to data storage
 */
suspend fun EditMeasurementsMenuViewModel.reorderItems(items: List<Long>) {

    // An empty list keeps the stored order, but the menu is still rebuilt below.
    if (items.isNotEmpty()) {
        // Ids are stored comma-separated, so [3, 1, 2] becomes "3,1,2".
        menuViewModel.dataStorage.putString(
            PreferenceKey.PREFERRED_MEASUREMENTS.key,
            items.joinToString(",")
        )
    }
    val (preferredItems, remainingItems) = menuViewModel.splitMenuItems()
    val flow = itemsFlow()
    // A null entry separates the preferred items from the remaining ones
    flow.value = itemsFlow().value.copy(
        data = itemsFlow().value.data.copy(items = preferredItems + null + remainingItems)
    )
}
