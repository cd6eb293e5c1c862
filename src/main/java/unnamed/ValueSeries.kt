package unnamed

/**
 * A medication's doses to choose from, its series, where its last choice is kept, and its texts.
 */
interface ValueSeries{
    val title: Int
    val values: List<Double>
    val seriesId: Int
    val selectDosageText: Int
    val preferenceKey: PreferenceKey
}
