/*
 * Draws a horizontal streak of entries. StreakEntries places one StreakEntryItem per entry and
 * adds a StreakBackground line after each entry, plus one before the first if asked, so each
 * line's colours come from the enabled state of the entries on its two sides. StreakEntryItem
 * shows a filled icon circle for enabled entries and an empty outlined circle otherwise, with a
 * one-line label beneath. StreakContentRow is a separate row of circles and connectors that
 * applies one caller-supplied modifier per position. All colours and text styles come from
 * LocalColorScheme and LocalTypography.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun StreakEntryItem(streakEntry: StreakEntry, icon: Int) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Enabled entries get a 32dp primary-filled circle holding the icon.
        if (streakEntry.enabled) {
            Box(
                modifier = Modifier
                    .background(LocalColorScheme.current.primary, CircleShape)
                    .size(32.dp),
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = "streak entry icon",
                    modifier = Modifier.fillMaxSize(),
                )
            }
        } else {
            // Disabled entries get an empty 2dp ring of the same 32dp size, so both states line up
            // in the row.
            Box(
                modifier = Modifier
                    .border(2.dp, LocalColorScheme.current.onSurfaceVariant, CircleShape)
                    .size(32.dp),
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        // The label uses the resource id in label first, then labelLiteral, and is empty when both
        // are null. Because softWrap is false and overflow is Visible, a long label spills past
        // the 32dp column instead of wrapping.
        Text(
            text = streakEntry.label?.let { stringResource(it) } ?: streakEntry.labelLiteral ?: "",
            color = if (streakEntry.highlighted) {
                LocalColorScheme.current.onPrimary
            } else {
                LocalColorScheme.current.onSurfaceVariant
            },
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
            style = LocalTypography.current.headlineSmall,
        )
    }
}

/** Gradient connector line between two streak entries, coloured by whether each side is enabled. */
@Composable
fun RowScope.StreakBackground(first: Boolean, second: Boolean) {
    // The gradient runs left to right: for example, first=false and second=true fades from
    // onSurfaceVariant into primary toward the next entry.
    val color = when {
        !first && second -> listOf(
            LocalColorScheme.current.onSurfaceVariant,
            LocalColorScheme.current.primary,
        )
        first && !second -> listOf(
            LocalColorScheme.current.primary,
            LocalColorScheme.current.onSurfaceVariant,
        )
        // This branch is reached only when both sides are true, because the two mixed cases are
        // matched above.
        first -> listOf(
            LocalColorScheme.current.primary,
            LocalColorScheme.current.primary,
        )
        else -> listOf(
            LocalColorScheme.current.onSurfaceVariant,
            LocalColorScheme.current.onSurfaceVariant,
        )
    }
    // Row uses top alignment by default, so a 16dp offset puts the 2dp line at the middle of the
    // neighbouring 32dp circles. weight(1f) makes all connectors share the leftover row width
    // equally.
    Spacer(
        modifier = Modifier
            .offset(y = 16.dp)
            .height(2.dp)
            .weight(1f)
            .background(Brush.linearGradient(color)),
    )
}

/**
 * contentModifiers needs at least count elements, or the indexing throws. The modifier at index i
 * is applied to circle i and to the connectors beside it: the leading one when i is 0, and the one
 * after it.
 */
@Composable
fun StreakContentRow(
    modifier: Modifier = Modifier,
    contentModifiers: List<Modifier>,
    count: Int = 7,
    leadingConnector: Boolean = true,
    trailingConnector: Boolean = true,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        for (i in 0 until count) {
            if (leadingConnector && i == 0) {
                Spacer(modifier = Modifier.height(2.dp).weight(1f).then(contentModifiers[i]))
            }
            Box(modifier = Modifier.size(32.dp).clip(CircleShape).then(contentModifiers[i]))
            // With count 7 and trailingConnector false, connectors follow positions 0 to 5 only,
            // so the row ends on a circle.
            if (i < count - 1 || trailingConnector) {
                Spacer(modifier = Modifier.height(2.dp).weight(1f).then(contentModifiers[i]))
            }
        }
    }
}

@Composable
fun StreakEntries(
    modifier: Modifier = Modifier,
    streakEntries: List<StreakEntry>,
    showSecondaryBackground: Boolean = false,
    wrapStartWarning: Boolean = true,
    warningLabel: Int? = null,
    icon: Int = R.drawable.ic_checked_circular_checkbox,
) {
    Column(
        modifier = modifier.semantics {
            // Accessibility reads the number of enabled entries, so three enabled out of seven is
            // announced as "3".
            contentDescription = streakEntries.count { it.enabled }.toString()
        },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(modifier = Modifier) {
            streakEntries.forEachIndexed { index, entry ->
                if (showSecondaryBackground && index == 0) {
                    StreakBackground(first = false, second = entry.enabled)
                }
                StreakEntryItem(streakEntry = entry, icon = icon)
                // After the last entry, wrapStartWarning adds one more connector. There getOrNull
                // returns null, so its right side is drawn as disabled.
                if (index < streakEntries.size - 1 || wrapStartWarning) {
                    StreakBackground(
                        first = entry.enabled,
                        second = streakEntries.getOrNull(index + 1)?.enabled ?: false,
                    )
                }
            }
        }
        // The warning text appears below the row only when a resource id is given.
        if (warningLabel != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(warningLabel),
                color = LocalColorScheme.current.onSurfaceVariant,
                style = LocalTypography.current.headlineSmall,
            )
        }
    }
}
