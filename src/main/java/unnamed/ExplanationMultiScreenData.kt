/*
 * Holds the screens of a multi-page explanation together with the current page index and a button
 * title resource id, as an ExplanationData.
 */
package unnamed

import com.garvavia.diga.R

class ExplanationMultiScreenData(
    val screens: List<ExplanationScreen>,
    val page: Int,
    val buttonTitle: Int,
) : ExplanationData {

    /**
     * Keeps the same screens list and swaps only page or buttonTitle, so changing page reuses the
     * screen content.
     */
    fun copy(page: Int = this.page, buttonTitle: Int = this.buttonTitle) = ExplanationMultiScreenData(screens, page, buttonTitle)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExplanationMultiScreenData) return false

        if (screens != other.screens) return false
        if (page != other.page) return false
        if (buttonTitle != other.buttonTitle) return false
        return true
    }

    /**
     * The constants mixed into the hash are the same for every instance, so the hash still agrees
     * with equals, which compares only screens, page and buttonTitle.
     */
    override fun hashCode(): Int {
        var result = screens.hashCode()
        result = 31 * result + page
        // fixed number of pages and screen title
        result = 31 * result + 2
        result = 31 * result + R.string.food
        result = 31 * result + buttonTitle.hashCode()
        return result
    }

    override fun toString(): String {
        // numberOfPages and screenTitle are printed as fixed values, not fields.
        return "ExplanationMultiScreenData(screens=$screens, page=$page, numberOfPages=2, screenTitle=2132018127, buttonTitle=$buttonTitle)"
    }
}
