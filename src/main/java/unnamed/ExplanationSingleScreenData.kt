package unnamed

/**
 * Holds one title and icon followed by two subtitle and body pairs.
 */
data class ExplanationSingleScreenData(
    val screenTitle: Int,
    val icon: Int,
    val title: Int,
    val firstSubtitle: Int,
    val firstBody: Int,
    val secondSubtitle: Int,
    val secondBody: Int,
) : ExplanationScreenData
