/*
 * Builds the meal log form for the confirmation screen and supplies one handler for each kind of
 * edit. Most handlers replace viewModel.mutableState with a copy whose data field changes, then
 * call refreshCanSave. Meal type selection is the exception: it hands the whole tag to selectTag
 * instead. Descriptions over 200 characters are never stored; an event carrying a formatted
 * message is posted instead. After the form, an offline hint is drawn when the state asks for one.
 */
package com.garvavia.mealLog.confirmation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garvavia.diga.R
import java.time.LocalDateTime
import unnamed.DateRangeState
import unnamed.EatWithoutMindTag
import unnamed.GoalEditComponents
import unnamed.MealLogFormContent
import unnamed.MealLogConfirmationViewState
import unnamed.MealLogTag

@Composable
fun MealLogConfirmationScreen(
    paddingValues: PaddingValues,
    fragment: MealLogConfirmationFragment,
    dates: DateRangeState,
    state: MealLogConfirmationViewState,
) {
    val modifier = Modifier.padding(paddingValues)
    val viewModel = fragment.viewModel

    // Every handler below is remembered per viewModel, so MealLogFormContent gets stable callbacks
    // across recompositions.
    val onDateAndTimeChanged = remember(viewModel) {
        { dateAndTime: LocalDateTime ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                data = viewModel.mutableState.value.data.copy(dateAndTime = dateAndTime)
            )
            // refreshCanSave follows every data write in this file, keeping it in step with the
            // edit just made.
            viewModel.refreshCanSave()
        }
    }
    val onDescriptionChanged = remember(viewModel) {
        { name: String ->
            if (name.length > 200) {
                // For a 201-character input, nothing is written, so the field keeps its previous
                // description. The message text is fetched through timeZoneProvider.getString and
                // formatted with the limit 200.
                viewModel.uiEvents.post(
                    MealLogConfirmationEvent.MaxDescriptionLengthReached(
                        String.format(
                            viewModel.timeZoneProvider.getString(R.string.maximal_length_of_your_meal),
                            200
                        )
                    )
                )
            } else {
                // Exactly 200 characters passes, because the check is a strict greater-than.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    data = viewModel.mutableState.value.data.copy(description = name)
                )
                viewModel.refreshCanSave()
            }
        }
    }
    val onAppetiteLevelTagSelected = remember(viewModel) {
        { tagSelected: MealLogTag ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                data = viewModel.mutableState.value.data.copy(appetiteLevelLabel = tagSelected.tag)
            )
            viewModel.refreshCanSave()
        }
    }
    // Deselecting clears the single appetite label, whichever tag was passed in.
    val onAppetiteLevelTagDeselected = remember(viewModel) {
        { _: MealLogTag ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                data = viewModel.mutableState.value.data.copy(appetiteLevelLabel = null)
            )
            viewModel.refreshCanSave()
        }
    }
    val onMealTypeTagSelected = remember(viewModel) {
        { tagSelected: MealLogTag ->
            viewModel.selectTag(tagSelected)
        }
    }
    val onMealTypeTagDeselected = remember(viewModel) {
        { _: MealLogTag ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                data = viewModel.mutableState.value.data.copy(mealTypeLabel = null)
            )
            viewModel.refreshCanSave()
        }
    }
    // The expression runs left to right: the deselected labels are removed first, then the
    // selected label is added. For example, with labels a and b, deselected b and selected c, the
    // result is a and c.
    val onHealthinessTagSelected = remember(viewModel) {
        { tagSelected: MealLogTag, tagsDeselected: List<MealLogTag> ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                data = viewModel.mutableState.value.data
                    .copy(
                        healthinessLabels = viewModel.mutableState.value.data.healthinessLabels -
                            tagsDeselected.map { it.tag } + tagSelected.tag
                    )
            )
            viewModel.refreshCanSave()
        }
    }
    // The first argument is ignored, and only the labels in tagsDeselected are removed.
    val onHealthinessTagDeselected = remember(viewModel) {
        { _: MealLogTag, tagsDeselected: List<MealLogTag> ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                data = viewModel.mutableState.value.data.copy(
                    healthinessLabels = viewModel.mutableState.value.data.healthinessLabels -
                        tagsDeselected.map { it.tag }
                )
            )
            viewModel.refreshCanSave()
        }
    }
    // Selecting an EatWithoutMindTag first drops the labels in tagsDeselected before adding its
    // own. Any other tag is simply added to the existing labels. For example, with labels x and y,
    // selecting the EatWithoutMindTag with deselected x and y leaves only its label.
    val onMindfulnessTagSelected = remember(viewModel) {
        { tagSelected: MealLogTag, tagsDeselected: List<MealLogTag> ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                data = viewModel.mutableState.value.data.copy(
                    mindfulnessLabels = (if (tagSelected is EatWithoutMindTag) {
                        viewModel.mutableState.value.data.mindfulnessLabels -
                            tagsDeselected.map { tag -> tag.tag }
                    } else {
                        viewModel.mutableState.value.data.mindfulnessLabels
                    }) + tagSelected.tag
                )
            )
            viewModel.refreshCanSave()
        }
    }
    // Deselecting an EatWithoutMindTag removes the labels in tagsDeselected. Any other tag removes
    // only its own label.
    val onMindfulnessTagDeselected = remember(viewModel) {
        { tagSelected: MealLogTag, tagsDeselected: List<MealLogTag> ->
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                data = viewModel.mutableState.value.data
                    .copy(
                        mindfulnessLabels = if (tagSelected is EatWithoutMindTag) {
                            viewModel.mutableState.value.data.mindfulnessLabels -
                                tagsDeselected.map { tag -> tag.tag }
                        } else {
                            viewModel.mutableState.value.data.mindfulnessLabels - tagSelected.tag
                        }
                    )
            )
            viewModel.refreshCanSave()
        }
    }
    // Arguments are positional, so this order must match MealLogFormContent's parameter list.
    // dates.logDateBound sits between the date handler and the description handler.
    MealLogFormContent(
        state,
        modifier,
        onDateAndTimeChanged,
        dates.logDateBound,
        onDescriptionChanged,
        onMealTypeTagSelected,
        onMealTypeTagDeselected,
        onAppetiteLevelTagSelected,
        onAppetiteLevelTagDeselected,
        onHealthinessTagSelected,
        onHealthinessTagDeselected,
        onMindfulnessTagSelected,
        onMindfulnessTagDeselected
    )

    // The offline hint is emitted after the form and depends only on state.showOfflineBanner.
    if (state.showOfflineBanner) {
        GoalEditComponents.EditHintDefault(hint = R.string.offline_status_subtitle)
    }
}
