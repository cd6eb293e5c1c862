package unnamed

class MapEntryCollector(val collector: RecipeCategoryTitles) {

    suspend fun collect(map: Map<Category, List<Recipe>>): List<CategorizedRecipes> {
        // Results follow the map's iteration order, with one title lookup per entry.
        val arrayList = ArrayList<CategorizedRecipes>(map.size)
        for ((key, recipes) in map.entries) {
            val intValue = collector.titleResFor(key)
            arrayList.add(CategorizedRecipes(key, intValue, recipes))
        }
        return arrayList
    }
}
