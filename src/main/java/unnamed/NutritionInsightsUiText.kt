/*
 * UI text made of one required and one optional section, each a list of overline, body or titled
 * bullet-list lines.
 */
package unnamed

data class NutritionInsightsUiText(
    val section1: Section,
    val section2: Section?,
) {
    data class Section(val lines: List<Line>)

    sealed interface Line {
        data class Overline(val text: String) : Line
        data class Body(val text: String) : Line
        data class BulletList(val title: String, val items: List<String>) : Line
    }
}
