/*
 * Maps a recipe meal category to the string resource id of its display title. Sixteen categories
 * each have a fixed resource. Any other category value reaches the else branch and throws
 * IllegalArgumentException naming that category, so a category added without a mapping fails only
 * when it is looked up at runtime.
 */
package unnamed

import com.garvavia.diga.R

internal class RecipeCategoryTitles {
    /**
     * This is declared suspend although the lookup never suspends, so callers still need a
     * coroutine to call it.
     */
    suspend fun title(category: MealCategory): Int {
        return when (category) {
            MealCategory.Breakfast -> R.string.recipes_category_breakfast
            MealCategory.Lunch -> R.string.recipes_category_lunch
            MealCategory.Dinner -> R.string.recipes_category_dinner
            MealCategory.Vegetarian -> R.string.recipes_category_vegetarian
            MealCategory.Vegan -> R.string.recipes_category_vegan
            MealCategory.Fish -> R.string.recipes_category_fish
            MealCategory.Meat -> R.string.recipes_category_meat
            MealCategory.Quick -> R.string.recipes_category_quick
            MealCategory.Easy -> R.string.recipes_category_easy
            MealCategory.SnackSweet -> R.string.recipes_category_snack_sweet
            MealCategory.SnackSavory -> R.string.recipes_category_snack_savory
            MealCategory.MainWarm -> R.string.recipes_category_main_warm
            MealCategory.MainCold -> R.string.recipes_category_main_cold
            MealCategory.Dessert -> R.string.recipes_category_dessert
            MealCategory.SnackDrink -> R.string.recipes_category_snack_drink
            MealCategory.LowCarb -> R.string.recipes_category_low_carb
            else -> throw IllegalArgumentException("Unsupported title for category $category")
        }
    }
}
