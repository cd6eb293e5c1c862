/*
 * Names the two places the recipe results screen can be opened from: the filters screen and the
 * categories filter.
 */
package com.garvavia.discover.recipes.result

enum class RecipesResultScreenEntryRoute {
    FromFiltersScreen, FromCategoriesFilter
}
