/*
 * Renders the profile content inside the given padding, showing it as online only when the status
 * is not loading and the view state reports online.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContentLayout(
    status: ContentKey,
    viewState: SettingsViewState,
    onUserImageClicked: () -> Unit,
    onItemClicked: (OptionalSpec) -> Unit,
    onDropdownSelected: (DropdownSelectionItem) -> Unit,
    paddingValues: PaddingValues = PaddingValues(),
) {
    renderProfileContent(
        modifier = Modifier.padding(paddingValues),
        isOnline = status !is LoadingState && viewState.isOnline,
        viewState = viewState,
        onUserImageClicked = onUserImageClicked,
        onItemClicked = onItemClicked,
        onDropdownSelected = onDropdownSelected
    )
}
