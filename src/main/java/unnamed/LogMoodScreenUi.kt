/*
 * Renders the mood-logging screen. LogMoodScreen wraps the mood content in a shared entry scaffold
 * that takes the title, back, save, delete and dialog callbacks. LogMoodScreenContent lays out a
 * date-time picker, a row of mood icons and a feelings tag selector. All state arrives as
 * parameters and every user action leaves through a callback, so the caller holds the chosen mood,
 * tags and date and must recompose with new values for the screen to change. Tapping a mood icon
 * plays a short press animation, then reports a selection or a deselection depending on whether
 * that mood is the current one.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime

@Composable
internal fun LogMoodScreen(
    dateTime: LocalDateTime,
    mood: MoodLevel?,
    selectedTags: List<DropdownSelectionItem>,
    isEditable: Boolean,
    showTags: Boolean,
    showContext: Boolean,
    showFeelings: Boolean,
    showRating: Boolean,
    isSaveEnabled: Boolean,
    isDeleteVisible: Boolean,
    onBackPressed: () -> Unit,
    onSaveClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onDateTimeSelected: (LocalDateTime) -> Unit,
    onRatingSelected: (MoodLevel) -> Unit,
    onRatingDeselected: (MoodLevel) -> Unit,
    onTagSelected: (DropdownSelectionItem) -> Unit,
    onTagDeselected: (DropdownSelectionItem) -> Unit,
    onDeleteConfirmationDialogDismissed: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    onUnsavedChangesDialogDismissed: () -> Unit,
    onUnsavedChangesDialogConfirmed: () -> Unit,
    logDateBound: LocalDate
) {
    // The flags and dialog callbacks go to the scaffold unchanged, and the mood content below is
    // passed as its trailing lambda.
    LogEntryScaffold(
        title = stringResource(R.string.mood),
        isDeleteVisible = isDeleteVisible,
        isSaveEnabled = isSaveEnabled,
        isEditable = isEditable,
        showTags = showTags,
        showRating = showRating,
        showFeelings = showFeelings,
        showContext = showContext,
        onBackPressed = onBackPressed,
        onSaveClicked = onSaveClicked,
        onDeleteClicked = onDeleteClicked,
        onUnsavedChangesDialogDismissed = onUnsavedChangesDialogDismissed,
        onUnsavedChangesDialogConfirmed = onUnsavedChangesDialogConfirmed,
        onDeleteConfirmationDialogConfirmed = onDeleteConfirmed,
        onDeleteConfirmationDialogDismissed = onDeleteConfirmationDialogDismissed
    ) {
        // Only the date, mood, tags, bound and their callbacks reach the content; isEditable and
        // the show flags go to the scaffold alone.
        LogMoodScreenContent(
            dateTime = dateTime,
            mood = mood,
            modifier = Modifier,
            onDateTimeSelected = onDateTimeSelected,
            onRatingSelected = onRatingSelected,
            onRatingDeselected = onRatingDeselected,
            selectedTags = selectedTags,
            onTagSelected = onTagSelected,
            onTagDeselected = onTagDeselected,
            logDateBound = logDateBound
        )
    }
}

@Composable
internal fun LogMoodScreenContent(
    dateTime: LocalDateTime,
    mood: MoodLevel?,
    modifier: Modifier,
    onDateTimeSelected: (LocalDateTime) -> Unit,
    onRatingSelected: (MoodLevel) -> Unit,
    onRatingDeselected: (MoodLevel) -> Unit,
    selectedTags: List<DropdownSelectionItem>,
    onTagSelected: (DropdownSelectionItem) -> Unit,
    onTagDeselected: (DropdownSelectionItem) -> Unit,
    logDateBound: LocalDate
) {
    Column(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // logDateBound is handed to the picker as its start bound.
        DateTimePicker(
            modifier = Modifier,
            time = dateTime,
            onDateTimeSelected = onDateTimeSelected,
            startDateBound = logDateBound
        )

        Text(
            stringResource(R.string.rate_your_mood),
            modifier = Modifier
                .padding(top = 40.dp, bottom = 12.dp)
                .fillMaxWidth(),
            style = LocalAppTypography.current.heading
        )

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // One equal-width column (weight 1f) per MoodLevel entry, in declaration order; a null
            // mood leaves every entry unselected.
            MoodLevel.entries.forEach { loopMood: MoodLevel ->
                val selected: Boolean = loopMood == mood
                // These remember calls sit inside the loop and are keyed by their position in it,
                // so each state stays with the same mood as long as the entries keep their order.
                val interactionSource = remember { MutableInteractionSource() }
                val scale: Animatable<Float, AnimationVector1D> =
                    remember { Animatable(initialValue = 1f) }
                val isPressed: MutableState<Boolean> = remember { mutableStateOf(false) }

                // Briefly shrinks the pressed mood icon and springs it back.
                LaunchedEffect(isPressed.value) {
                    // The effect restarts on every change of isPressed; the reset below flips it
                    // back to false, which restarts it once more, and that run only takes the
                    // false path.
                    if (isPressed.value) {
                        // Each animateTo suspends until it finishes, so the scale goes 1 → 0.9 and
                        // only then back to 1.
                        scale.animateTo(targetValue = 0.9f)
                        scale.animateTo(targetValue = 1f)
                    }
                    // Resetting lets a later tap set true again and relaunch the effect; a tap
                    // while animating writes true over true and does not restart it.
                    isPressed.value = false
                }

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .graphicsLayer {
                            // The scale is applied in the graphics layer only, so the column keeps
                            // its layout size while the icon shrinks.
                            scaleX = scale.value
                            scaleY = scale.value
                        }
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // With indication = null the ripple is suppressed and this animation
                            // is the only press feedback. selected was captured in this
                            // composition, so tapping the current mood sends onRatingDeselected
                            // and any other sends onRatingSelected, letting the caller toggle the
                            // rating off.
                            isPressed.value = true
                            if (selected) {
                                onRatingDeselected(loopMood)
                            } else {
                                onRatingSelected(loopMood)
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painter = painterResource(
                            if (selected) {
                                // Swapping the drawable is the only visual mark of the chosen
                                // mood.
                                loopMood.selectedDrawableId
                            } else {
                                loopMood.unselectedDrawableId
                            }
                        ),
                        contentDescription = stringResource(loopMood.stringResId),
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    // maxLines = 1 keeps every label to a single line so the equal-width columns
                    // stay aligned.
                    LabelText(
                        text = stringResource(loopMood.stringResId),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 4.dp),
                        style = LocalAppTypography.current.caption,
                        color = LocalAppColors.current.labelColor,
                        maxLines = 1
                    )
                }
            }
        }

        // selectedTags is reduced to a set of its tag values for matching, so duplicate items
        // collapse into one entry.
        TagGroupSelector(
            title = stringResource(R.string.mood_feelings),
            groupEntries = MoodFeeling.entries,
            selectedEntries = selectedTags.map { it.tag }.toSet(),
            groupKey = "groupFeeling",
            onTagSelected = { onTagSelected(it) },
            onTagDeselected = { onTagDeselected(it) }
        )

    }
}
