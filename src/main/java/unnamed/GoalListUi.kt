/*
 * Draws a goal list inside a modal sheet from the view model's state. GoalContent collects that
 * state and sends both the back gesture and the close icon to onBackPressed. It shows HabitList
 * only when accountData is EmptyValues or UpdateSuccess. HabitList renders each row lazily through
 * ListItemRenderer, which picks GoalHeader, GoalItemCard or GoalCard by the item's type. All three
 * build on GoalItemCardUi and differ only in their content slot, which holds the description plus
 * an optional remaining-days, active or done tag.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * The opt-in is required because testTagsAsResourceId is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GoalContent(viewModel: GoalListViewModel) {
    // The result stays a State object and is read through value inside the slot lambdas, so each
    // slot reads the latest emitted state.
    val state = viewModel.state.collectAsState()

    // The system back gesture and the close icon call the same handler, so both dismiss the sheet
    // the same way.
    ModalSheetBackHandler(onBack = viewModel::onBackPressed)

    BaseModalSheetLayout(
        windowInsets = WindowInsets.statusBars,
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        title = {
            CloseableTitle(
                title = state.value.data.title,
                onClose = viewModel::onBackPressed,
            )
        },
        backgroundColor = ColorPalette.getPaletteColorE(LocalColorScheme.current),
        content = {
            if (state.value.accountData == EmptyValues ||
                state.value.accountData is UpdateSuccess
            ) {
                // The layout's inner padding arrives as it. For any other accountData value the
                // content slot draws nothing, and only the title and background remain.
                HabitList(
                    modifier = Modifier.padding(it),
                    items = state.value.data.items,
                    showTag = state.value.data.showTag,
                    onItemClick = viewModel::onHabitsItemClicked,
                )
            }
        },
    )
}

/**
 * Top bar with a back-arrow navigation icon that calls onClose.
 */
@Composable
fun CloseableTitle(
    title: String,
    onClose: () -> Unit,
) {
    AppTopBar(
        title = title,
        navigationIcon = {
            NavigationIcon(
                iconRes = R.drawable.ic_back,
                onClick = onClose,
            )
        },
    )
}

@Composable
fun HabitList(
    modifier: Modifier,
    items: List<GoalListItem>,
    showTag: Boolean,
    onItemClick: (GoalListItem) -> Unit,
) {
    // The 16 dp margins are added to the navigation-bar insets, so the last row clears the bar.
    // For example, a 48 dp bottom bar gives 64 dp of bottom padding and 16 dp of top padding.
    LazyColumn(
        modifier = modifier,
        contentPadding =
            WindowInsets.navigationBars
                .add(WindowInsets(top = 16.dp, bottom = 16.dp))
                .asPaddingValues(),
        content = {
            items(
                count = items.size,
                contentType = ListItemGetter(items),
                itemContent = { index ->
                    ListItemRenderer(
                        items = items,
                        onItemClick = onItemClick,
                        showTag = showTag,
                    ).invoke(this, index)
                },
            )
        },
    )
}

/**
 * A not-active item's description may be null, and orEmpty then shows an empty text instead.
 */
@Composable
fun GoalHeader(
    item: NotActiveItem,
    onClick: () -> Unit,
) = GoalItemCardUi(
    iconUrl = item.iconUrl,
    title = item.title,
    actionIcon = item.actionIcon,
    onClick = onClick,
    content = {
        DescriptionText(item.description.orEmpty())
    },
)

@Composable
fun GoalItemCard(
    item: ActiveItem,
    showTag: Boolean,
    onClick: () -> Unit,
) = GoalItemCardUi(
    iconUrl = item.iconUrl,
    title = item.title,
    actionIcon = item.actionIcon,
    onClick = onClick,
    content = {
        DescriptionText(item.description)
        if (showTag) {
            // The value is copied to a local before the null check. Non-null text is shown as the
            // tag, and null falls back to the generic active tag, but only when showTag is true.
            val remainingDays = item.remainingDays
            if (remainingDays != null) {
                TagText(text = remainingDays)
            } else {
                ActiveTagIcon()
            }
        }
    },
)

/**
 * Completed items always show the done tag, whatever showTag is.
 */
@Composable
fun GoalCard(
    item: CompletedItem,
    onClick: () -> Unit,
) = GoalItemCardUi(
    iconUrl = item.iconUrl,
    title = item.title,
    actionIcon = item.actionIcon,
    onClick = onClick,
    content = {
        DescriptionText(item.description)
        DoneTagIcon()
    },
)

/**
 * Uses the same colors and dot icon as ActiveTagIcon, but with text from the caller instead of the
 * active label.
 */
@Composable
fun TagText(text: String) =
    GoalTag(
        backgroundColor = ColorPalette.getPaletteColorB(LocalColorScheme.current),
        iconRes = R.drawable.dot_primary,
        text = text,
        textColor = ColorPalette.getPaletteColorF(LocalColorScheme.current),
    )

@Composable
fun ActiveTagIcon() {
    GoalTag(
        backgroundColor = ColorPalette.getPaletteColorB(LocalColorScheme.current),
        iconRes = R.drawable.dot_primary,
        text = stringResource(R.string.goal_tag_active),
        textColor = ColorPalette.getPaletteColorF(LocalColorScheme.current),
    )
}

/**
 * Uses the color scheme's done-tag colors and a checkmark instead of palette colors.
 */
@Composable
fun DoneTagIcon() {
    GoalTag(
        backgroundColor = LocalColorScheme.current.doneTagColor(),
        iconRes = R.drawable.checkmark,
        text = stringResource(R.string.goal_tag_done),
        textColor = LocalColorScheme.current.doneTagTextColor(),
    )
}

/**
 * The "description" test tag lets UI tests find this text. Because GoalContent sets
 * testTagsAsResourceId, the tag is also exposed as a resource id there.
 */
@Composable
fun DescriptionText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .testTag("description"),
        style = MaterialTheme.typography.bodyLarge
    )
}
