/*
 * Draws the scrollable meal log form from a MealLogConfirmationViewState: an optional date-time
 * picker, an optional photo, a text input, a hint box and groups of selectable labels. Every user
 * action is handed to the caller's callbacks rather than stored here. Local state handles three
 * one-off effects: scrolling to the input once the photo loads, requesting focus on the input, and
 * a border that shows briefly and then fades away.
 */
package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MealLogFormContent(
    state: MealLogConfirmationViewState,
    modifier: Modifier,
    onDateChanged: (LocalDateTime) -> Unit,
    selectedDate: LocalDate,
    onTextChanged: (String) -> Unit,
    onMealTypeSelected: (HealthRecord) -> Unit,
    onMealTypeDeselected: (HealthRecord) -> Unit,
    onAppetiteSelected: (HealthRecord) -> Unit,
    onAppetiteDeselected: (HealthRecord) -> Unit,
    onHealthyChanged: (HealthRecord, List<HealthRecord>) -> Unit,
    onHealthyRemoved: (HealthRecord, List<HealthRecord>) -> Unit,
    onMoodSelected: (HealthRecord, List<HealthRecord>) -> Unit,
    onMoodDeselected: (HealthRecord, List<HealthRecord>) -> Unit,
) {
    // Scrolls the outer Column; it is also animated from the layout callback below.
    val scrollState = rememberScrollState()
    // Scope for the scroll animation and the border timer, tied to this composable's place in
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // Set true by the image's onSuccess and reset by the inner Column's layout callback, so each
    // load triggers one scroll.
    var hasDate by remember { mutableStateOf(false) }
    // Keyed on state.focusTextInput, so this flag is recreated as false whenever that value
    // changes, which allows focus to be requested once per change.
    var hasTime by remember(state.focusTextInput) {
        mutableStateOf(false)
    }

    // The test tag lets UI tests find the scroll container.
    Column(modifier = modifier.verticalScroll(scrollState).testTag("container")) {
        // Date picker
        if (state.showDateTimePicker)
            // Picking a date is bounded below by selectedDate, and the chosen LocalDateTime goes
            // straight to onDateChanged.
            DateTimePicker(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                time = state.dateAndTime,
                onDateTimeSelected = { onDateChanged(it) },
                startDateBound = selectedDate,
            )

        // Image
        state.imageUrl?.let { imageUrl ->
            AsyncImage(
                model = imageUrl,
                modifier = Modifier
                    .testTag("meal_log_picture")
                    .aspectRatio(1f)
                    .fillMaxWidth(),
                onSuccess = { hasDate = true },
                contentScale = ContentScale.Crop,
            )
        }

        // The layout position of this Column is the scroll target used once the photo has loaded.
        Column(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    // Once the picture has loaded, scroll the text input section into view.
                    if (hasDate) {
                        // Cleared before launching, so later layout passes don't start the scroll
                        // again.
                        hasDate = false
                        coroutineScope.launch {
                            // y is measured within the scrolling Column. For example, a picker
                            // plus a photo taking 900 px puts y at 900, so scrolling to 900 brings
                            // this section to the top.
                            scrollState.animateScrollTo(coordinates.positionInParent().y.toInt())
                        }
                    }
                }
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
        ) {
            Text(
                text = stringResource(R.string.meal_log_text_input_title),
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(modifier = Modifier.padding(top = 12.dp))

            // Remembered so the same requester stays attached to the input across recompositions.
            val focusRequester = remember { FocusRequester() }

            // The highlight border is built only while state.highlightTextInput is true; otherwise
            // the input gets no border.
            val borderModifier = if (state.highlightTextInput) {
                // The gradient runs primary, secondary, primary, so both ends use the same color.
                val borderColors = listOf(
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.secondary,
                    MaterialTheme.colorScheme.primary,
                )
                val borderShape = RoundedCornerShape(16.dp)
                // Drives the alpha target: true gives 1, false fades to 0.
                var borderVisible by remember { mutableStateOf(true) }
                // Once true, the border modifier is dropped entirely instead of staying drawn at
                // zero alpha.
                var borderHidden by remember { mutableStateOf(false) }
                // Each change of borderVisible animates alpha over 1000 ms.
                val borderAlpha by animateFloatAsState(
                    targetValue = if (borderVisible) 1f else 0f,
                    animationSpec = tween(durationMillis = 1000),
                    label = "gradientBorderAlpha",
                )
                // Shows the border for a while, then fades it out and drops it.
                LaunchedEffect(Unit) {
                    // Timeline: the border stays fully visible for 2000 ms, fades over the next
                    // 1000 ms, and is removed at about 3000 ms, when the fade has finished.
                    coroutineScope.launch {
                        delay(2000L)
                        borderVisible = false
                        delay(1000L)
                        borderHidden = true
                    }
                }
                if (borderHidden) {
                    Modifier
                } else {
                    // Every gradient color takes the current animated alpha, so the whole border
                    // fades together.
                    Modifier.border(
                        width = 1.dp,
                        brush = rememberAnimatedGradientBrush(
                            1000,
                            borderColors.map { it.copy(alpha = borderAlpha) },
                        ),
                        shape = borderShape,
                    )
                }
            } else {
                Modifier
            }

            // A null description is shown as an empty field. minLines keeps at least four lines
            // visible.
            InputField(
                value = state.description ?: "",
                onValueChange = onTextChanged,
                placeholder = stringResource(R.string.meal_log_text_input_placeholder),
                modifier = Modifier
                    .testTag("meal_log_text_input")
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onGloballyPositioned {
                        // Requests focus once per change of the focus flag.
                        if (state.focusTextInput && !hasTime) {
                            // Set before requesting focus, so repeated layout passes request it
                            // only once.
                            hasTime = true
                            focusRequester.requestFocus()
                        }
                    }
                    .then(borderModifier),
                singleLine = false,
                minLines = 4,
            )

            // The hint text depends on whether a photo is present: the picture variant when
            // imageUrl is non-null, otherwise the text-only one.
            if (state.showInfoBox)
                WeightLogSuccessContent.showTitledText(
                    modifier = Modifier.padding(top = 12.dp),
                    warningIconRes = R.drawable.ic_meal_logging_ai_hint_oviva,
                    title = stringResource(
                        if (state.imageUrl != null) {
                            R.string.meal_logging_ai_input_hint_picture_md
                        } else {
                            R.string.meal_logging_ai_input_hint_textonly_md
                        },
                    ),
                )

            // Meal Type
            TagsGroup(
                title = stringResource(R.string.select_meal_type),
                allItems = MealTypeLabel.entries,
                selectedItems = state.mealTypeLabel?.let { setOf(it) } ?: emptySet(),
                onItemSelected = onMealTypeSelected,
                onItemDeselected = onMealTypeDeselected,
            )

            // Like the meal type group, the appetite group has at most one selected item: the
            // current label or none.
            if (state.appetiteLevelLabelEnabled) {
                TagsGroup(
                    title = stringResource(R.string.meal_log_apetite_level_title),
                    allItems = AppetiteLevelLabel.entries,
                    selectedItems = state.appetiteLevelLabel?.let { setOf(it) } ?: emptySet(),
                    onItemSelected = onAppetiteSelected,
                    onItemDeselected = onAppetiteDeselected,
                )
            }

            // The healthiness and portion groups are both given state.healthinessLabels as their
            // selection. Each callback also passes its own group's entry list, so the handler
            // knows which group the item came from.
            if (state.healthinessLabelsEnabled) {
                TagsGroup(
                    title = stringResource(R.string.was_it_healthy_title),
                    allItems = HealthinessLabel.entries,
                    selectedItems = state.healthinessLabels,
                    onItemSelected = { onHealthyChanged(it, HealthinessLabel.entries) },
                    onItemDeselected = { onHealthyRemoved(it, HealthinessLabel.entries) },
                )
                // Same callbacks as above, but with the portion size entries.
                TagsGroup(
                    title = stringResource(R.string.portion_size_title),
                    allItems = PortionSizeLabel.entries,
                    selectedItems = state.healthinessLabels,
                    onItemSelected = { onHealthyChanged(it, PortionSizeLabel.entries) },
                    onItemDeselected = { onHealthyRemoved(it, PortionSizeLabel.entries) },
                )
            }

            // The three mindfulness-related groups all share state.mindfulnessLabels as their
            // selection, and each passes its own entry list to onMoodSelected or onMoodDeselected.
            if (state.mindfulnessLabelsEnabled) {
                TagsGroup(
                    title = stringResource(R.string.meal_log_how_mindful_title),
                    allItems = MindfulnessLabel.entries,
                    selectedItems = state.mindfulnessLabels,
                    onItemSelected = { onMoodSelected(it, MindfulnessLabel.entries) },
                    onItemDeselected = { onMoodDeselected(it, MindfulnessLabel.entries) },
                )

                TagsGroup(
                    title = stringResource(R.string.meal_log_why_eat_title),
                    allItems = EatingReasonLabel.entries,
                    selectedItems = state.mindfulnessLabels,
                    onItemSelected = { onMoodSelected(it, EatingReasonLabel.entries) },
                    onItemDeselected = { onMoodDeselected(it, EatingReasonLabel.entries) },
                )

                // Last group of the form; it follows the same pattern with the end-feeling
                // entries.
                TagsGroup(
                    title = stringResource(R.string.log_food_end_feeling_title),
                    allItems = EndFeelingLabel.entries,
                    selectedItems = state.mindfulnessLabels,
                    onItemSelected = { onMoodSelected(it, EndFeelingLabel.entries) },
                    onItemDeselected = { onMoodDeselected(it, EndFeelingLabel.entries) },
                )
            }
        }
    }
}
