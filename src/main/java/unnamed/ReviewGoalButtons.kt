/*
 * Draws a row of three equal-width goal action buttons: remove, adjust and repeat. buttonRow hands
 * each enabled flag and callback to a per-action wrapper. The wrapper picks the active or disabled
 * icon and colors from LocalColorScheme, then delegates to goalButton. goalButton supplies the
 * shared fixed height, rounded background, centered icon-over-label layout and click handling, so
 * a disabled button stays visible but does not react to taps.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Each child takes weight 1f, so the width left after padding and gaps is split three ways. On a
 * 360dp width that is 360 − 32 padding − 16 gaps = 312dp, or 104dp per button. Modifier.weight
 * exists only inside Row's scope, so the weights are built here and passed down.
 */
@Composable
fun buttonRow(
    modifier: Modifier,
    isRemoveButtonEnabled: Boolean,
    isEditButtonEnabled: Boolean,
    isRepeatButtonEnabled: Boolean,
    onRemoveClicked: () -> Unit,
    onAdjustClicked: () -> Unit,
    onRepeatClicked: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag("reviewGoalButtons"),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        removeButton(
            isRemoveButtonEnabled,
            Modifier.weight(1f),
            onRemoveClicked,
        )
        // The edit flag is what enables the adjust button.
        adjustButton(
            isEditButtonEnabled,
            Modifier.weight(1f),
            onAdjustClicked,
        )
        repeatButton(
            isRepeatButtonEnabled,
            Modifier.weight(1f),
            onRepeatClicked,
        )
    }
}

/**
 * Remove and adjust differ only in icon, label and accent color. Their container stays
 * buttonBackgroundColor whether enabled or not.
 */
@Composable
fun removeButton(isEnabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    goalButton(
        modifier = modifier,
        icon = if (isEnabled) R.drawable.icon_trash_active else R.drawable.icon_trash_disabled,
        label = stringResource(id = R.string.review_goal_cta_remove),
        contentColor = if (isEnabled) {
            LocalColorScheme.current.removeColor()
        } else {
            LocalColorScheme.current.disabledColor()
        },
        containerColor = LocalColorScheme.current.buttonBackgroundColor(),
        isEnabled = isEnabled,
        onClick = onClick,
    )
}

@Composable
fun adjustButton(isEnabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    goalButton(
        modifier = modifier,
        icon = if (isEnabled) R.drawable.icon_edit_active else R.drawable.icon_edit_disabled,
        label = stringResource(id = R.string.review_goal_cta_adjust),
        contentColor = if (isEnabled) {
            LocalColorScheme.current.adjustColor()
        } else {
            LocalColorScheme.current.disabledColor()
        },
        containerColor = LocalColorScheme.current.buttonBackgroundColor(),
        isEnabled = isEnabled,
        onClick = onClick,
    )
}

/**
 * Unlike the other two, repeat also changes its container to repeatBackgroundColor when enabled,
 * and falls back to the shared button background when disabled.
 */
@Composable
fun repeatButton(isEnabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    goalButton(
        modifier = modifier,
        icon = if (isEnabled) R.drawable.icon_repeat_active else R.drawable.icon_repeat_disabled,
        label = stringResource(id = R.string.review_goal_cta_repeat),
        contentColor = if (isEnabled) {
            LocalColorScheme.current.repeatColor()
        } else {
            LocalColorScheme.current.disabledColor()
        },
        containerColor = if (isEnabled) {
            LocalColorScheme.current.repeatBackgroundColor()
        } else {
            LocalColorScheme.current.buttonBackgroundColor()
        },
        isEnabled = isEnabled,
        onClick = onClick,
    )
}

@Composable
fun goalButton(
    modifier: Modifier,
    icon: Int,
    label: String,
    contentColor: Color,
    containerColor: Color,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // background precedes clickable in the chain, so the rounded fill and the tap area cover the
    // same 65dp-high bounds. With enabled set to false, taps are ignored.
    Column(
        modifier = modifier
            .height(65.dp)
            .background(containerColor, RoundedCornerShape(ButtonCornerRadius))
            .clickable(enabled = isEnabled, onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description, which leaves the text label to describe the button.
        // Padding comes before size, so the 24dp icon sits in a 28dp box, shifted 4dp right with a
        // 4dp gap under it.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp, bottom = 4.dp)
                .size(24.dp),
        )
        // maxLines 1 keeps a long label from wrapping to a second line within the fixed 65dp
        // height.
        AppText(
            text = label,
            style = LocalAppTypography.current.buttonLabel,
            color = contentColor,
            maxLines = 1,
        )
    }
}
