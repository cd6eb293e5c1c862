/*
 * Wraps an ActionRow built from all the row arguments inside a SwipeableList, passing on the
 * selection predicate and the pressed flag, with null as SwipeableList's third argument.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ComposableScreenContent(
    isPressed: Boolean,
    isSelected: () -> Boolean,
    iconRes: String,
    title: Float?,
    subtitle: String,
    onNotesClicked: @Composable (() -> Unit),
    onDeleteClicked: @Composable (() -> Unit),
    onRedoClicked: () -> Boolean,
    onBottomContentClicked: (() -> Unit)
) {
    SwipeableList(
        {
            ActionRow(iconRes,title,subtitle,onNotesClicked,onDeleteClicked,onRedoClicked,onBottomContentClicked)
        },
        isSelected,
        null,
        isPressed
    )
}
