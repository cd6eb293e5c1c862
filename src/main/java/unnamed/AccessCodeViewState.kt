/*
 * Immutable UI state for an access-code screen: title, banner URL, button enablement and a
 * nullable input error.
 */
package unnamed

public data class AccessCodeViewState(
    val title: String = "",
    val bannerUrl: String = "",
    val shouldEnableActionButton: Boolean = false,
    val inputError: Int? = null
)
