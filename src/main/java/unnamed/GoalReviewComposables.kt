/*
 * Builds a sheet menu of goal actions: the items form a three-column grid, followed by an optional
 * edit-goals entry and a cancel row carrying an edit icon. Every tap first calls its own callback
 * and then onDismiss, so the sheet closes after any choice. GoalItem draws one grid cell with an
 * icon and a label, and each cell takes an equal share of its row.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvavia.diga.R

@Composable
fun GoalReviewSheet(
    items: ArrayList<MenuItem>,
    showEditButton: Boolean,
    onItemClicked: (MenuItem) -> Unit,
    editButtonClicked: () -> Unit,
    onCreateOrModifyGoalsButtonClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    // Read once here because the drawBehind lambda runs in a draw scope, where a composition local
    // cannot be read.
    val lineColor = LocalAppColors.current.lineColor

    Column(
        modifier = Modifier
            .background(appColorScheme().backgroundColor, RectangleShape)
            .sheetInsetsPadding()
            .padding(horizontal = 16.dp)
            .testTag("container")
    ) {
        // Goal items laid out as a grid with separator lines drawn behind it
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
                .drawBehind {
                    // Vertical separators sit at one and two thirds of the width and span the full
                    // height; for a 300 px wide grid they fall at x = 100 and x = 200.
                    val stroke = 2.dp.toPx()
                    for (column in 1 until 3) {
                        val x = size.width * column / 3
                        drawLine(lineColor, Offset(x, 0f), Offset(x, size.height), stroke)
                    }
                },
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Chunk items into rows of 3
            items.chunked(3).forEachIndexed { rowIndex, rowItems ->
                if (rowIndex > 0) {
                    // A divider goes before every row but the first, so 7 items chunked as 3, 3
                    // and 1 get two dividers between three rows.
                    LineDivider(
                        modifier = Modifier.height(2.dp),
                        color = LocalAppColors.current.lineColor
                    )
                }

                // Each cell takes weight 1f, so the row's width is split evenly among the items it
                // holds.
                Row {
                    rowItems.forEach { item ->
                        GoalItem(
                            item = item,
                            onItemClicked = {
                                onItemClicked(it)
                                onDismiss()
                            }
                        )
                    }
                }
            }
        }

        LineDivider(
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.outlineColor.copy(alpha = 0.12f)
        )

        // This entry calls onCreateOrModifyGoalsButtonClicked, not editButtonClicked; the latter
        // belongs to the tune icon in the cancel row.
        if (showEditButton) {
            // Show edit goals button
            EditGoalButton(
                modifier = Modifier.padding(vertical = 24.dp),
                icon = R.drawable.ic_trophy,
                title = R.string.goal_review_action_edit_title,
                subtitle = R.string.goal_review_action_edit_subtitle,
                onClick = {
                    onCreateOrModifyGoalsButtonClicked()
                    onDismiss()
                }
            )

            // Drawn only together with the edit entry, closing it off from the cancel row.
            LineDivider(
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.outlineColor.copy(alpha = 0.12f)
            )
        }

        // Cancel button with edit icon
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
        ) {
            // Fills the Box's width; the icon below is laid over it at the end, so the two share
            // one row.
            IconTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("cancel_action"),
                text = stringResource(R.string.cancel),
                onClick = onDismiss
            )

            // clickable comes before padding, so the 16 dp padding lies inside the tap area;
            // indication = null shows no ripple on press.
            Image(
                painter = painterResource(id = R.drawable.tune),
                contentDescription = "edit image button",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .testTag("edit_action")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            editButtonClicked()
                            onDismiss()
                        }
                    )
                    .padding(16.dp)
            )
        }
    }
}

/**
 * Works only inside a RowScope because weight(1f) needs it. The cell paints the sheet background,
 * reports taps without a ripple, and passes its own item to onItemClicked.
 */
@Composable
fun RowScope.GoalItem(
    item: MenuItem,
    onItemClicked: (MenuItem) -> Unit
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .background(appColorScheme().backgroundColor, RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onItemClicked(item) }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = item.iconRes),
            contentDescription = "icon",
            modifier = Modifier
                .padding(top = 16.dp)
                .size(35.dp)
                .testTag("image_view")
        )

        // minLines = 2 makes a one-line title take the same height as a two-line one, and longer
        // titles stop at three lines.
        Text(
            text = stringResource(item.titleRes),
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 8.dp)
                .testTag("text_view"),
            color = LocalAppColors.current.textColor,
            textAlign = TextAlign.Center,
            maxLines = 3,
            minLines = 2,
            style = itemLabelStyle(appTypography()).copy(
                fontSize = 13.sp,
                lineBreak = ItemLabelDefaults.lineBreak
            )
        )
    }
}
