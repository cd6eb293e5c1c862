/*
 * Lists dietary requirements, each paired with an upper-case backend name that is kept separate
 * from the Kotlin constant name.
 */
package unnamed

enum class DietaryRequirement(
    val backendName: String,
) {
    NoRequirements("NO_REQUIREMENTS"),

    Vegetarian("VEGETARIAN"),

    Vegan("VEGAN"),

    Pescatarian("PESCATARIAN"),

    GlutenFree("GLUTEN_FREE"),

    LactoseFree("LACTOSE_FREE"),

    DairyFree("DAIRY_FREE"),

    NutFree("NUT_FREE"),

    SoyFree("SOY_FREE"),

    Kosher("KOSHER"),

    Halal("HALAL"),
}
