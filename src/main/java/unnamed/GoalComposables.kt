/*
 * Compose pieces for a goals card. There is an info row whose icon button calls closeTooltip, and
 * an info row with an optional clickable link. A themed Surface wraps GoalsCardComposable. An
 * edit-goal tooltip shows once it is laid out and reports its dismissal through hideEditTooltip.
 * The test tags give UI tests stable handles on each element.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

import com.garvavia.diga.R

@Composable
fun GoalInfoRow(
    text: String,
    closeTooltip: () -> Unit
) {
    // SpaceBetween pushes the text to the start and the icon button to the end of the full-width
    // row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This row and GoalInfoRowWithLink use the same test tag for their text, so one test
        // lookup finds either one.
        Text(
            text = text,
            modifier = Modifier.testTag("yourDailyGoalText"),
            color = DigaTheme.colors.text,
            textAlign = TextAlign.Start,
            style = DigaTheme.fonts.bodyMedium
        )

        // sizeIn keeps the touch target at least 48dp square even when the icon is drawn smaller.
        IconButton(
            onClick = closeTooltip,
            modifier = Modifier
                .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                .align(Alignment.CenterVertically)
                .testTag("yourGoalInfoIcon")
        ) {
            Icon(
                painter = painterResource(AppIcons.Tooltip),
                contentDescription = null,
                tint = DigaTheme.colors.backgroundIconButton
            )
        }
    }
}

@Composable
fun GoalInfoRowWithLink(
    text: String,
    linkVisible: Boolean,
    linkText: String,
    onLinkOpen: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 8.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier.testTag("yourDailyGoalText"),
            color = DigaTheme.colors.text,
            textAlign = TextAlign.Start,
            style = DigaTheme.fonts.bodyMedium
        )
        // The link is composed only when linkVisible is true, and tapping it forwards to
        // onLinkOpen.
        if (linkVisible) {
            Text(
                text = linkText,
                modifier = Modifier
                    .testTag("yourGoalInfoLink")
                    .clickable { onLinkOpen() },
                color = DigaTheme.colors.primary,
                textAlign = TextAlign.Start,
                style = DigaTheme.fonts.labelMedium
            )
        }
    }
}

@Composable
fun ThemedWrapper(
    modifier: Modifier,
    serialId: Int,
    onAction: GoalsCardActions
) {
    DigaTheme {
        // The Surface adds 8dp of top padding after whatever the caller's modifier already
        // applies.
        Surface(
            modifier = modifier.padding(top = 8.dp)
        ) {
            GoalsCardComposable(serialId, onAction)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditGoalTooltip(tc: HomeGoalsUpdateAction) {
    // The flag records whether the tooltip has been visible at least once, so the starting hidden
    // state does not count as a dismissal.
    var tooltipShown by remember { mutableStateOf(false) }
    val tooltipState = rememberTooltipState()
    val scope = rememberCoroutineScope()

    // The effect restarts on every visibility flip. Initially false, it does nothing; after show()
    // it is true and sets the flag; when it turns false again with the flag set,
    // tc.hideEditTooltip() runs.
    LaunchedEffect(tooltipState.isVisible) {
        if (tooltipState.isVisible) {
            tooltipShown = true
        } else if (tooltipShown) {
            tc.hideEditTooltip()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                // show() is launched each time the box is positioned, so the tooltip opens only
                // after layout has placed its anchor.
                scope.launch { tooltipState.show() }
            },
        contentAlignment = Alignment.BottomEnd
    ) {
        // The colors and text are read here, during composition, and passed positionally to
        // Tooltip with the shared tooltipState that the effect above observes.
        val backgroundColor = DigaTheme.colors.text
        val contentColor = DigaTheme.colors.tooltipContent
        val accentColor = DigaTheme.colors.primary
        val text = stringResource(R.string.home_edit_goal_tooltip_text)
        Tooltip(
            null,
            tooltipState,
            text,
            backgroundColor,
            contentColor,
            accentColor,
            0,
            null,
        )
    }
}
