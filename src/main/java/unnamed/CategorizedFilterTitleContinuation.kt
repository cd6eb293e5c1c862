package unnamed

suspend fun RecipesViewModel.setCategorizedFilterTitle() {
    // the title is taken from the first mapped category filter, if there is one
    val filtered = savedStateHandle.get<Array<String>>("filtered_categories")
        ?.mapNotNull { MealCategory.fromKey(it) } ?: emptyList()
    val categoryFilters = contentRepository.mapCategoriesToDrawables(filtered)
    // With no saved categories, or none that map to a drawable, the title stays unchanged.
    categoryFilters.firstOrNull()?.let {
        updateTitle(it.filterTitle)
    }
}
