/*
 * Maps raw meal strings to MealType values, where one type may accept several spellings.
 */
package unnamed

enum class MealType(vararg val stringValues: String) {
    BEFORE_MEAL("BEFORE_LUNCH",
        "BEFORE_MEAL"),
    AFTER_MEAL("AFTER_LUNCH",
        "AFTER_MEAL"),
    FASTING("FASTING"),
    AFTER_SPORT("AFTER_SPORT"),
    UNSPECIFIED;

    companion object {

        @JvmStatic
        fun findByStringValue(input: String?): MealType {
            return find(input)
        }

        private fun find(input: String?): MealType {
            if (input == null) { return UNSPECIFIED }
            // Matching is exact and case-sensitive, and the first type in declaration order wins,
            // so "AFTER_LUNCH" gives AFTER_MEAL. Blank, unmatched or null input yields
            // UNSPECIFIED.
            MealType.values().forEach { mealType ->
                mealType.stringValues.forEach { value ->
                    if (!value.isBlank() && value == input) {
                        return mealType
                    }
                }
            }
            return UNSPECIFIED

        }

    }
}
