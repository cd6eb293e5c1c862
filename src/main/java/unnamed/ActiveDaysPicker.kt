/*
 * Renders a days-of-week picker made of a title, an optional subtitle and a wrapping row of
 * pill-shaped chips, one per entry in activeDays. ActiveDaysPicker lays out the header and hands
 * the chips to DayChipsFlowRow. No selection state is kept here: a tap reports the day key and its
 * current flag through onDaySelected, and the caller must pass in an updated map to change what is
 * shown. fillWidth changes three things at once: the title style, the gap before the subtitle, and
 * whether the chip container stretches.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun ActiveDaysPicker(
    fillWidth: Boolean = true,
    showSubtitle: Boolean,
    isSingleDay: Boolean,
    activeDays: Map<Int, Boolean>,
    onDaySelected: (Int, Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp, 24.dp, 24.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(
                if (isSingleDay) R.string.tracking_days_single_day_title else R.string.tracking_days_title,
            ),
            modifier = Modifier.testTag("reminder_active_days_title"),
            style = if (fillWidth) {
                LocalAppTypography.current.titleActive
            } else {
                LocalAppTypography.current.titleInactive
            },
        )
        if (showSubtitle) {
            Spacer(modifier = Modifier.height(if (fillWidth) 8.dp else 4.dp))
            Text(
                text = stringResource(R.string.tracking_days_subtitle),
                modifier = Modifier.testTag("reminder_active_days_subtitle"),
                style = LocalAppTypography.current.labelStyle,
            )
        }

        // The Box fills the width only when fillWidth is true, so the row is centred only then;
        // otherwise the Box wraps the row and centring has no visible effect.
        Box(
            modifier = if (fillWidth) Modifier.fillMaxWidth() else Modifier,
            contentAlignment = Alignment.Center,
        ) {
            DayChipsFlowRow(
                activeDays = activeDays,
                onDaySelected = onDaySelected,
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DayChipsFlowRow(
    activeDays: Map<Int, Boolean>,
    onDaySelected: (Int, Boolean) -> Unit,
) {
    FlowRow(
        modifier = Modifier
            .testTag("active_days_reminders_flexbox")
            .padding(top = 24.dp),
    ) {
        // Chips appear in the map's iteration order, so an insertion-ordered map keeps the
        // caller's weekday order.
        for (entry in activeDays) {
            val backgroundColor = if (entry.value) ActiveDayBackground else InactiveDayBackground
            val borderColor = if (entry.value) ActiveDayBorder else InactiveDayBorder
            // Each key is used as a string resource id, so every key must name a valid string
            // resource or stringResource throws.
            val text = stringResource(entry.key)
            val style = LocalAppTypography.current.labelStyle
            val color = LocalAppColors.current.text
            // Modifier order matters here. The outer end and bottom padding acts as a gap between
            // chips and is neither clickable nor painted. Background and border are drawn inside
            // that gap, and the inner 16.dp padding sits inside the border. The null indication
            // removes the press ripple.
            Text(
                text = text,
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 8.dp)
                    .testTag("week_days")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onDaySelected(entry.key, entry.value) },
                    )
                    .background(backgroundColor, RoundedCornerShape(24.dp))
                    .border(1.dp, SolidColor(borderColor), RoundedCornerShape(24.dp))
                    .padding(16.dp),
                color = color,
                style = style,
            )
        }
    }
}
