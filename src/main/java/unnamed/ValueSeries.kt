package unnamed

/**
 * Nothing here ties selectedIndex or sampleCount to the size of values.
 */
interface ValueSeries{
    val title: Int
    val values: List<Double>
    val selectedIndex: Int
    val sampleCount: Int
    val range: PreferenceKey
}
