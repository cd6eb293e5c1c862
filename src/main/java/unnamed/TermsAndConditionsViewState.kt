/*
 * Holds the optional consent items, which are an empty list unless given.
 */
package unnamed

data class TermsAndConditionsViewState(
    val optionalConsents: List<ConsentItem> = emptyList(),
)
