/*
 * Works in one of two roles, set by the objects passed in. As a dao wrapper, each WorkSpecDao
 * lookup or removal runs inside synchronized(lock), so callers on different threads take turns on
 * the dao. As a category mapper, dao gives titles and mapCategoriesToDrawables builds CategoryIcon
 * entries. Calling a method of the other role throws ClassCastException at its cast.
 */
package unnamed

import com.garvavia.diga.R

// Holds either a dao with its lock, or a title provider with an icon provider.
class SynchronizedWorkSpecDao(
    @JvmField val dao: Any,
    @JvmField val lock: Any,
) {

    /**
     * Each instance gets a new Object as its lock, so two wrappers around the same dao do not
     * share a lock.
     */
    constructor(dao: WorkSpecDao) : this(dao, Object())

    fun containsWorkSpec(id: WorkSpecId): Boolean {
        synchronized(lock) {
            return (dao as WorkSpecDao).entriesById.containsKey(id)
        }
    }

    fun remove(id: WorkSpecId): WorkSpec2? {
        synchronized(lock) {
            return (dao as WorkSpecDao).remove(id)
        }
    }

    /**
     * This overload takes the id as a String and returns a list, unlike the WorkSpecId overload,
     * which returns one nullable entry.
     */
    fun remove(workSpecId: String): List<WorkSpec2> {
        synchronized(lock) {
            return (dao as WorkSpecDao).remove(workSpecId)
        }
    }

    fun tokenFor(id: WorkSpecId): WorkSpec2? {
        synchronized(lock) {
            return (dao as WorkSpecDao).tokenFor(id)
        }
    }

    /**
     * Keeps input order, and an empty list yields an empty result. Any category without a drawable
     * below aborts the whole mapping with IllegalArgumentException.
     */
    suspend fun mapCategoriesToDrawables(categories: List<MealCategory>): List<CategoryIcon> {
        return categories.map { category ->
            val categoryTitle = (dao as CategoryTitleProvider).getCategoryTitle(category)
            // In this role, lock holds the icon provider whose mapping follows.
            lock as CategoryIconProvider
            val iconRes = when (category) {
                MealCategory.Breakfast -> R.drawable.ic_clock
                MealCategory.Lunch -> R.drawable.ic_sun
                MealCategory.Dinner -> R.drawable.ic_moon_and_stars
                MealCategory.SnackSweet -> R.drawable.ic_apple_bite
                MealCategory.SnackSavory -> R.drawable.ic_peanuts
                MealCategory.MainWarm -> R.drawable.ic_noodles
                MealCategory.MainCold -> R.drawable.ic_salad_platter
                MealCategory.Dessert -> R.drawable.ic_cake_slice
                MealCategory.SnackDrink -> R.drawable.ic_drink
                MealCategory.Meat -> R.drawable.ic_chicken_leg
                MealCategory.Vegetarian -> R.drawable.ic_leaf
                MealCategory.Vegan -> R.drawable.ic_leaf_pair
                MealCategory.Fish -> R.drawable.ic_fish
                MealCategory.Easy -> R.drawable.ic_easy_to_cook
                MealCategory.Quick -> R.drawable.ic_fast_to_cook
                MealCategory.LowCarb -> R.drawable.ic_low_carb
                else -> throw IllegalArgumentException("Unsupported drawable for category $category")
            }
            CategoryIcon(category, categoryTitle, iconRes)
        }
    }

}
