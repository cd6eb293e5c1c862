/*
 * Value type for the nutrition insights card, with equality based on description and hasNewData.
 */
package unnamed

import com.garvavia.diga.R

class NutritionInsightsItem(
    val description: String?,
    val hasNewData: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NutritionInsightsItem) return false
        if (description != other.description) return false
        return hasNewData == other.hasNewData
    }

    override fun hashCode(): Int {
        // The hash starts from a fixed resource constant, so it varies only with description (null
        // counts as 0) and hasNewData, which matches equals.
        var result = R.string.home_nutrition_insights_card_title.hashCode() * 31
        result = (result + (description?.hashCode() ?: 0)) * 31
        return hasNewData.hashCode() + result
    }

    override fun toString(): String =
        "NutritionInsightsItem(title=2132018612, description=$description, hasNewData=$hasNewData)"
}
