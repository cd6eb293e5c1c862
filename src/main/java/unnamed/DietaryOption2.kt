/*
 * Lists four dietary choices, each pairing a title resource id with the backend name of its
 * matching DietaryRequirement.
 */
package unnamed

import com.garvavia.diga.R

/**
 * title holds a string resource id, not text.
 */
enum class DietaryOption2(
    val title: Int,
    val dietPreferences: String
) {
    FirstOption(
        R.string.dietary_habits_input_screen_eat_all,
        DietaryRequirement.NoRequirements.backendName
    ),
    SecondOption(
        R.string.dietary_habits_input_screen_vegetarian,
        DietaryRequirement.Vegetarian.backendName
    ),
    ThirdOption(
        R.string.dietary_habits_input_screen_vegan,
        DietaryRequirement.Vegan.backendName
    ),
    FourthOption(
        R.string.dietary_habits_input_screen_pescatarian,
        DietaryRequirement.Pescatarian.backendName
    );
}
