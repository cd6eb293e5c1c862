/*
 * View model for a web view of discover content, built from two saved-state arguments. It fails at
 * construction if either argument is absent or unrecognised, then seeds its state flow with the
 * content id and a flag for recipe content.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

import androidx.lifecycle.SavedStateHandle

class DiscoverWebViewViewModel(
    authLogger: TimberLogger,
    savedStateHandle: SavedStateHandle,
    val dataSource: AnalyticsTracker2,
    val tracker: AnalyticsTracker2
) : BaseViewModel<DiscoverWebViewState>(authLogger) {

    var contentType: ContentType = ContentType.ARTICLE
    var loaded = false

    init {
        val passedContentId: String = savedStateHandle.get<String>("contentId")
            ?: throw RuntimeException("Required Argument not passed to DiscoverWebViewViewModel: contentId")

        val rawContentType: String? = savedStateHandle.get<String>("contentType")

        // The raw string must equal some entry's stringValue, so a null value and an unmatched
        // string both throw here.
        contentType = ContentType.entries.firstOrNull { it.stringValue == rawContentType }
            ?: throw RuntimeException("Required Argument not passed to DiscoverWebViewViewModel: contentType")
        state =
            MutableStateFlow(
                StateValue(
                    DiscoverWebViewState(passedContentId, contentType == ContentType.RECIPE),
                    EmptyValues
                )
            )
    }
}
