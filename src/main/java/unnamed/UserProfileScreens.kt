/*
 * Builds the settings screen. renderScreen wraps a scaffold in the app theme and feeds the same
 * status and view state to an offline banner slot and a body slot. renderProfileContent lays out a
 * scrollable column: the user header, then one titled section per entry in viewState.sections,
 * with dividers between them. renderItemRow and renderSwitchItem map an OptionalSpec onto a
 * dropdown or a switch widget and report user actions through callbacks. The isOnline flag decides
 * whether a tap on the header image reaches its callback.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.request.CachePolicy
import com.garvavia.diga.R

/**
 * Shows a 64dp circular profile image next to the user name. Memory and disk cache policies are
 * both passed as disabled, so the picture is not served from Coil's caches.
 */
@Composable
fun renderUserProfileHeader(
    onUserImageClicked: () -> Unit,
    userImageUrl: String,
    userName: String,
    isOnline: Boolean
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clickable modifier stays attached while offline, so a tap is still consumed;
            // only the callback is skipped.
            NetworkImage(
                url = userImageUrl,
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    // The image only reacts to clicks while online
                    .clickable { if (isOnline) onUserImageClicked() },
                contentDescription = "User profile image",
                placeholder = painterResource(R.drawable.ic_profile_pic),
                memoryCachePolicy = CachePolicy.DISABLED,
                diskCachePolicy = CachePolicy.DISABLED
            )
            // Long names are cut at two lines and end with an ellipsis.
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = userName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.getStyleCaption()
            )
        }
    }
}

/**
 * Shows a section title from a string resource above the caller's content, with 32dp above and
 * 24dp below the whole block.
 */
@Composable
fun renderSettingsSection(
    titleRes: Int,
    content: @Composable ColumnScope.() -> Unit
) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .padding(top = 32.dp, bottom = 24.dp)
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            text = stringResource(titleRes),
            style = MaterialTheme.typography.getStyleOverline()
        )
        // The content lambda runs in this Column's ColumnScope, so column-only modifiers such as
        // weight are available to it.
        content()
    }
}

@Composable
fun renderProfileContent(
    modifier: Modifier,
    isOnline: Boolean,
    viewState: SettingsViewState,
    onUserImageClicked: () -> Unit,
    onItemClicked: (OptionalSpec) -> Unit,
    onDropdownSelected: (DropdownSelectionItem) -> Unit
) {
    // The scroll state is remembered, so recomposition keeps the current scroll position.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .contentInsetsPadding()
    ) {
        renderUserProfileHeader(
            onUserImageClicked = onUserImageClicked,
            userImageUrl = viewState.userImage,
            userName = viewState.userName,
            isOnline = isOnline
        )

        // The title resource for each section is taken from section.itemPosition.
        viewState.sections.forEachIndexed { index, section ->
            renderSettingsSection(section.itemPosition) {
                // The value built from the section, the online flag and both callbacks is itself
                // called with the section, the current composer and 0, which renders the section's
                // items inside this block.
                SectionItemsContent(
                    section,
                    isOnline,
                    onItemClicked,
                    onDropdownSelected
                )(section, currentComposer, 0)
            }

            // Dividers go only between sections. For example, three sections get two dividers, and
            // a single section gets none.
            if (index != viewState.sections.lastIndex) {
                ListDivider(
                    modifier = Modifier
                        .height(1.dp)
                        .padding(horizontal = 16.dp)
                )
            }
        }
    }
}

@Composable
fun renderItemRow(
    item: OptionalSpec,
    enabled: Boolean,
    onSelected: (DropdownSelectionItem) -> Unit
) {
    // Labels are resolved in the same order as item.tags, so a label's index leads back to its
    // tag.
    val labels = item.tags.map { stringResource(it.label) }
    // onSelect maps the chosen label back to its tag by position. If two tags have the same label
    // text, indexOf returns the first of them.
    SettingsDropdownItem(
        title = stringResource(item.offset),
        subtitle = item.sortOrder.asString(),
        menuItems = labels,
        enabled = enabled,
        testTag = item.title.orEmpty(),
        onSelect = { label -> onSelected(item.tags[labels.indexOf(label)]) }
    )
}

@Composable
fun renderSwitchItem(
    item: OptionalSpec,
    enabled: Boolean,
    onItemClicked: (OptionalSpec) -> Unit
) {
    // Clicking the row and toggling the switch both call onItemClicked with the same item. The new
    // checked value is ignored, so the handler decides the resulting state.
    val onToggleClick = { onItemClicked(item) }

    // A null visible flag shows the switch as unchecked.
    SettingsSwitchItem(
        title = stringResource(item.offset),
        subtitle = item.sortOrder.asString(),
        checked = item.visible ?: false,
        enabled = enabled,
        testTag = item.title.orEmpty(),
        onClick = onToggleClick,
        onChecked = { onToggleClick() }
    )
}

@Composable
fun renderScreen(
    viewState: SettingsViewState,
    status: ContentKey,
    onBackClicked: () -> Unit,
    onUserImageClicked: () -> Unit,
    onItemClicked: (OptionalSpec) -> Unit,
    onDropdownSelected: (DropdownSelectionItem) -> Unit
) {
    AppTheme {
        // onNavigationClicked is wired to onBackClicked, and the title is passed as a string
        // resource id.
        MainScreen(
            title = R.string.settings_screen_main_screen_title,
            containerColor = MaterialTheme.colorScheme.surface,
            onNavigationClicked = onBackClicked,
            top = {
                OfflineBannerContent(
                    status = status,
                    viewState = viewState
                )
            },
            body = {
                ContentLayout(
                    status = status,
                    viewState = viewState,
                    onUserImageClicked = onUserImageClicked,
                    onItemClicked = onItemClicked,
                    onDropdownSelected = onDropdownSelected
                )
            }
        )
    }
}
