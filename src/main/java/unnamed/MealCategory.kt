package unnamed

/**
 * A recipe category as the content engine names it ([category], the key of a [RecipeTag] or of a
 * filter); [fromKey] gives null for a key the app doesn't know.
 */
enum class MealCategory(val category: String) {
    Breakfast("breakfast"),
    Lunch("lunch"),
    Dinner("dinner"),
    Vegetarian("vegetarian"),
    Vegan("vegan"),
    Fish("fish"),
    Meat("meat"),
    Quick("quick"),
    Easy("easy"),
    SnackSweet("snacks_sweet"),
    SnackSavory("snacks_savory"),
    MainWarm("main_warm"),
    MainCold("main_cold"),
    Dessert("dessert"),
    SnackDrink("snacks_drinks"),
    LowCarb("low_carb");

    companion object {
        fun fromKey(key: String): MealCategory? = entries.firstOrNull { it.category == key }
    }
}
