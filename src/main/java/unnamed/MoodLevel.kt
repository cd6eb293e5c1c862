/*
 * Maps each mood type to its selected and unselected icons, graph dot color and label.
 */
package unnamed

import com.garvavia.diga.R

/**
 * graphDotColor holds a theme attribute reference, not a color value, so it must be resolved
 * against a theme before drawing.
 */
enum class MoodLevel(
    val moodType: MoodType,
    val selectedDrawableId: Int,
    val unselectedDrawableId: Int,
    val graphDotColor: Int,
    val stringResId: Int,
) {
    /**
     * Entries run from Awful to Great, so ordinal rises with mood.
     */
    Awful(
        moodType = MoodType.AWFUL,
        selectedDrawableId = R.drawable.ic_awful_selected,
        unselectedDrawableId = R.drawable.ic_awful_unselected,
        graphDotColor = R.attr.accent_1,
        stringResId = R.string.awful,
    ),
    Bad(
        moodType = MoodType.BAD,
        selectedDrawableId = R.drawable.ic_bad_selected,
        unselectedDrawableId = R.drawable.ic_bad_unselected,
        graphDotColor = R.attr.accent_2,
        stringResId = R.string.bad,
    ),
    Neutral(
        moodType = MoodType.NEUTRAL,
        selectedDrawableId = R.drawable.ic_neutral_selected,
        unselectedDrawableId = R.drawable.ic_neutral_unselected,
        graphDotColor = R.attr.neutral_4,
        stringResId = R.string.neutral,
    ),
    Good(
        moodType = MoodType.GOOD,
        selectedDrawableId = R.drawable.ic_good_selected,
        unselectedDrawableId = R.drawable.ic_good_unselected,
        graphDotColor = R.attr.primary_3,
        stringResId = R.string.good,
    ),
    Great(
        moodType = MoodType.GREAT,
        selectedDrawableId = R.drawable.ic_great_selected,
        unselectedDrawableId = R.drawable.ic_great_unselected,
        graphDotColor = R.attr.colorPrimary,
        stringResId = R.string.great,
    ),
    ;

    companion object {
        fun fromMoodType(moodType: MoodType): MoodLevel {
            // Scans the five entries in order; each has a distinct moodType, so at most one
            // matches, and first throws NoSuchElementException if none does.
            return MoodLevel.entries.first { it.moodType == moodType }
        }
    }
}
