/*
 * Renders one symptom-log entry as a card. renderLogCard draws a title row, with an optional
 * badge, above the entry body. renderLogEntry then picks a renderer from the entry's runtime type.
 * Most renderers end in renderMeasurement, a large value followed by a small unit. Some also add
 * renderTagsRow, a wrapping row of tag chips. Mood entries show an image and a text from
 * resources, and symptom entries show a wrapping set of bordered chips, each with a name and an
 * optional level.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
public fun renderTitledItem(titledItem: TitledEntry) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start) {
        // The value and unit are stacked inside this Column.
        renderMeasurement(titledItem.value, resolveFormattedText(titledItem.unit))
    }
    // The pulse is emitted outside the Column, so it lands in the caller's layout. Inside
    // renderLogCard that layout is a Column, so the pulse appears below the main measurement. It
    // is skipped entirely when logPulse is null.
    titledItem.logPulse?.let { (logPulseValue, logPulseUnit) ->
        renderMeasurement(logPulseValue, resolveFormattedText(logPulseUnit))
    }
}

@Composable
public fun renderTextWithTags(textWithTagsElement: TextWithTagsEntry) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        renderMeasurement(textWithTagsElement.value(), resolveFormattedText(textWithTagsElement.unit))
        renderTagsRow(list = textWithTagsElement.tagList)
    }
}

@Composable
public fun renderResourceText(sourceElement: BuilderSource) {
    // The unit is passed as an empty string, so the unit Text still exists but shows nothing.
    renderMeasurement(stringResource(sourceElement.stringId), "")
}

@Composable
public fun renderLabeledText(labeledElement: LabeledEntry) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        renderMeasurement(labeledElement.value(), resolveFormattedText(labeledElement.unit))
        renderTagsRow(list = labeledElement.tagList)
    }
}

@Composable
public fun renderPlainText(plainElement: PlainEntry) {
    renderMeasurement(plainElement.value(), resolveFormattedText(plainElement.unit))
}

@Composable
public fun renderMeasurement(value: String, unit: String) {
    // Bottom alignment puts the small unit at the bottom edge of the large value. The extra 3dp
    // bottom padding on the unit lifts it slightly to sit nearer the value's text line.
    Row(verticalAlignment = Alignment.Bottom) {
        Text(
            text = value, style = Theme.typography.displayMedium,
            modifier = Modifier.testTag("simpleMeasurementValue"),
        )
        Text(
            text = unit, style = Theme.typography.labelSmall,
            color = Theme.colorPalette.placeholderDisabled,
            modifier = Modifier.padding(start = 4.dp, bottom = 3.dp).testTag("simpleMeasurementUnit"),
        )
    }
}

@Composable
public fun renderMoodItem(mood: MoodEntry) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        renderMoodValue(mood.drawableId, mood.stringId)
        renderTagsRow(list = mood.tagList)
    }
}

@Composable
public fun renderMoodValue(@DrawableRes drawableId: Int, @StringRes stringId: Int) {
    Row(
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(drawableId),
            contentDescription = null,
            modifier = Modifier.testTag("moodValueImage"),
        )
        Text(
            stringResource(stringId),
            style = Theme.typography.displayMedium,
            modifier = Modifier.padding(start = 16.dp).testTag("moodValueText"),
        )
    }
}

@Composable
public fun renderSymptomsRow(symptom: SymptomsEntry) {
    FlowRow(modifier = Modifier.fillMaxWidth()) {
        // Each entry becomes one chip. The outer 2dp padding is applied before the border, so it
        // spaces the chips apart. The later padding sits inside the border.
        for ((key, value) in symptom.values) {
            Row(
                modifier = Modifier.padding(2.dp)
                    .border(BorderStroke(1.dp, Theme.colorPalette.borderDefault), RoundedCornerShape(24.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A weight of 1f with fill = false lets a long name shrink inside the chip instead
                // of pushing the one-line level text out. A short name keeps its natural width.
                Text(
                    text = key,
                    modifier = Modifier.weight(1f, fill = false).testTag("symptomsValuesText")
                )
                // A null level draws the name alone, with no gap reserved.
                if (value != null) {
                    Text(
                        text = value,
                        style = Theme.typography.bodySmall,
                        color = Theme.colorPalette.textSecondary,
                        maxLines = 1,
                        modifier = Modifier.padding(start = 12.dp).testTag("symptomsLevelText")
                    )
                }
            }
        }
    }
}

@Composable
public fun renderTagsRow(list: List<Pair<String, Int>>) {
    FlowRow(modifier = Modifier.testTag("tagsFlowRow")) {
        // Each pair's second value is passed unchanged to PaddedFieldWithPadding. An empty list
        // gives an empty FlowRow that still carries the test tag.
        list.forEach { (text, weight) ->
            PaddedFieldWithPadding(
                trailingPadding = Modifier.padding(2.dp),
                text = text,
                weight = weight
            )
        }
    }
}

@Composable
public fun renderLogEntry(element: LogEntry) {
    // The branches are tested in order, so if a value matched two of these types, only the first
    // matching renderer would run.
    when (element) {
        is PlainEntry -> renderPlainText(element)
        is TextWithTagsEntry -> renderTextWithTags(element)
        is UnknownEntry -> renderLogData(element)
        is TitledEntry -> renderTitledItem(element)
        is MoodEntry -> renderMoodItem(element)
        is BuilderSource -> renderResourceText(element)
        is LabeledEntry -> renderLabeledText(element)
        is SymptomsEntry -> renderSymptomsRow(element)
    }
}

@Composable
public fun renderLogCard(log: LogEntry, badge: Boolean, menuConfig: LogClickHandler?, pencilAction: LogEditHandler?) {
    // The source is remembered so it survives recomposition. With indication set to null, a tap
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { menuConfig?.onClick(log) },
            )
    ) {
        val (headerRef, entryRef) = createRefs()
        Row(
            modifier = Modifier.constrainAs(headerRef) {
                // The header is pinned to the top-left of the card. The body is then chained below
                // it, so a taller header pushes the body down.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = log.title, style = Theme.typography.labelSmall)
            // When badge is true, the Badge is drawn 4dp after the title on the same row, centered
            // vertically with it.
            if (badge) {
                Badge(modifier = Modifier.padding(start = 4.dp))
            }
        }
        // Main log data representation
        Column(
            modifier = Modifier.constrainAs(entryRef) {
                top.linkTo(headerRef.bottom)
                start.linkTo(parent.start)
            }
        ) {
            // Whatever renderLogEntry emits is stacked in this Column, including the pulse from
            // renderTitledItem that sits outside its own Column.
            renderLogEntry(log)
        }
    }
}
