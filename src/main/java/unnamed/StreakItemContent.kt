/*
 * Lays out a streak item inside a constraint layout, with leading content pinned to the start,
 * trailing content pinned to the end and a centred title/subtitle column. The two side slots
 * record their measured pixel widths in remembered state. The column's horizontal padding is the
 * larger of the two widths, so the text stays centred and clear of both sides. The widths are
 * known only after positioning, so the first pass uses zero padding, and a new composition follows
 * once non-zero sizes are written.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Content of a streak item inside a constraint layout: an optional leading slot, a title/subtitle
 * column and a trailing row. The column is padded horizontally by the wider of the two side slots.
 */
@Composable
fun ConstraintLayoutScope.StreakItemContent(
    leading: (@Composable () -> Unit)?,
    title: String,
    enabled: Boolean,
    subtitle: String?,
    trailing: @Composable RowScope.() -> Unit,
) {
    val (leadingRef, textRef, trailingRef) = createRefs()
    val leadingWidth = remember { mutableStateOf(0) }
    val trailingWidth = remember { mutableStateOf(0) }
    // derivedStateOf notifies readers only when the maximum changes. For example, a 40px leading
    // slot and a 96px trailing slot give 96px, and later changes to the smaller side cause no
    // update.
    val horizontalPadding = remember {
        derivedStateOf { maxOf(leadingWidth.value, trailingWidth.value) }
    }
    Box(
        modifier = Modifier
            .constrainAs(leadingRef) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
            .onGloballyPositioned { leadingWidth.value = it.size.width },
    ) {
        // A null leading slot leaves an empty box that measures 0 wide, so the padding follows the
        // trailing width alone.
        leading?.invoke()
    }
    // Vertical padding is applied before constrainAs and horizontal padding after it. The
    // horizontal padding is the recorded pixel width passed through pxToDp.
    Column(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .constrainAs(textRef) {
                centerTo(parent)
            }
            .padding(horizontal = pxToDp(horizontalPadding.value)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StreakItemTitle(title, enabled)
        // When the subtitle is null, only the title is shown.
        if (subtitle != null) {
            StreakItemSubtitle(subtitle)
        }
    }
    Row(
        modifier = Modifier
            .constrainAs(trailingRef) {
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            }
            .onGloballyPositioned { trailingWidth.value = it.size.width },
    ) {
        trailing()
    }
}
