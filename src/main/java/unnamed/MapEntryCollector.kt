/*
 * Turns a category-to-recipes map into UI entries in the map's iteration order, each entry
 * carrying its category, its resolved title and its recipes.
 */
package unnamed

internal class MapEntryCollector(val collector: RecipeCategoryTitles) {

    suspend fun collect(map: Map<Category, List<Recipe>>): List<CategorizedRecipesUi> {
        val arrayList = ArrayList<CategorizedRecipesUi>(map.size)
        for ((key, recipes) in map.entries) {
            val intValue = collector.title(key)
            arrayList.add(CategorizedRecipesUi(key, intValue, recipes))
        }
        return arrayList
    }
}
