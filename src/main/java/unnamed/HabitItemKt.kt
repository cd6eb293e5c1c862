/*
 * Draws one habit row inside a rounded, clickable card: an icon from a drawable resource or a URL,
 * a title and subtitle, optional tag chips and a trailing chevron. habitItem lays these out in a
 * Row and hands the two chips to drawDotIcon and drawCheckmarkIcon, which differ only in the icon
 * and colors they pass to GoalTag. The JvmName annotation fixes the JVM class name that holds
 * these top-level functions.
 */
@file:JvmName("HabitItemKt")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garvavia.diga.R

@Composable
fun drawDotIcon(text: String) {
    GoalTag(
        backgroundColor = ColorPalette.getPaletteColorB(LocalColorScheme.current),
        iconRes = R.drawable.dot_primary,
        text = text,
        textColor = ColorPalette.getPaletteColorF(LocalColorScheme.current)
    )
}

/**
 * Takes its colors from the theme's primary and onPrimary, whereas the dot tag takes them from
 * palette colors.
 */
@Composable
fun drawCheckmarkIcon(text: String) {
    GoalTag(
        backgroundColor = LocalColorScheme.current.primary,
        iconRes = R.drawable.checkmark,
        text = text,
        textColor = LocalColorScheme.current.onPrimary
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun habitItem(
    drawableResId: Int? = null,
    iconUrl: String,
    title: String,
    subTitle: String,
    dotLineAndFrequencyText: String?,
    everydayStreakText: String?,
    onItemClicked: () -> Unit,
) {
    // Modifier order matters here. The first padding lies outside the background and click area
    // and acts as a margin, while the last padding lies inside them, so taps on that inner spacing
    // still trigger onItemClicked. A null indication removes the visual press feedback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .background(
                ColorPalette.getPaletteColorA(LocalColorScheme.current),
                RoundedCornerShape(16.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onItemClicked() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A non-null drawableResId takes precedence, and iconUrl is then ignored; both branches
        // share one test tag, so tests find the icon either way.
        if (drawableResId != null) {
            Image(
                painter = painterResource(id = drawableResId),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .testTag("habitItemImage")
            )
        }
        else {
            AsyncImage(
                model = iconUrl,
                contentDescription = "Habit icon",
                modifier = Modifier
                    .size(40.dp)
                    .testTag("habitItemImage")
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // Weight 1 gives the text column all the width left after the 40 dp icon, the spacer and
        // the chevron.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = LocalTypography.current.labelSmall,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("habitItemTitle")
            )
            Text(
                text = subTitle,
                style = LocalTypography.current.bodySmall,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("habitItemSubtitle")
            )

            FlowRow {
                // The 8 dp gap follows the dot tag only when that tag is drawn, so a lone
                // checkmark tag starts flush left; FlowRow moves a tag to the next line when the
                // row is too narrow.
                if (dotLineAndFrequencyText != null) {
                    drawDotIcon(dotLineAndFrequencyText)
                    Spacer(modifier = Modifier.width(8.dp))
                }
                if (everydayStreakText != null) {
                    drawCheckmarkIcon(everydayStreakText)
                }
            }
        }

        Image(
            painter = painterResource(id = R.drawable.icon_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(16.dp)
        )
    }
}
