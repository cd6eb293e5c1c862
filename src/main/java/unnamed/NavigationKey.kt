/*
 * Value type grouping seven nullable parts; data-class equality compares all of them together.
 */
package unnamed

data class NavigationKey(
    val hostState : ImageCacheProvider?,
    val screenState : ScaleMode?,
    val bottomBar : Callbacks?,
    val theme : MatchType?,
    val startBar : AccessMode?,
    val endBar : AccessMode?,
    val actionBar : AccessMode?,
)
