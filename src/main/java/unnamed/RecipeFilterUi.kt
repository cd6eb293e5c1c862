/*
 * Recipe filter entry holding its category, title resource and drawable resource.
 */
package unnamed

data class RecipeFilterUi(val filter: Category, val filterTitle: Int, val drawable: Int)
