package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContentLayout(
    kind: ContentKey,
    state: SettingsViewState,
    onRefresh: () -> Unit,
    onItemClick: (OptionalSpec) -> Unit,
    onSettingsChange: (DropdownSelectionItem) -> Unit,
    paddingValues: PaddingValues,
) {
    // Input is disabled while loading or offline; both conditions must hold to enable it.
    UserProfileScreens.renderProfileContent(
        modifier = Modifier.padding(paddingValues),
        enabled = kind !is LoadingState && state.isOnline,
        state = state,
        onRefresh = onRefresh,
        onItemClick = onItemClick,
        onSettingsChange = onSettingsChange
    )
}
