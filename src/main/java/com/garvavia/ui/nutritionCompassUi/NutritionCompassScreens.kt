/*
 * Holds the meal overview info screen with its navigation arguments, and the nutrition compass
 * feedback flow in which the patient flags nutrients. NutritionCompassViewModel exposes its
 * category list and its events only through feedbackAlert. DietaryFeedbackRoot keeps the chosen
 * nutrients and the comment in local Compose state and passes them out through its onSubmit and
 * onDismiss callbacks. A submission is tracked, emitted as Submitted with the trimmed comment, and
 * then clears the categories to null, whereas a dismissal only emits Dismissed.
 */
package com.garvavia.ui.nutritionCompassUi

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.garvavia.diga.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.EventLogger2
import unnamed.FeedbackSource
import unnamed.LocalTypography
import unnamed.NutritionInfoContent
import unnamed.NutritionType
import unnamed.screenContainer
import unnamed.title
import unnamed.track

/** MealLoggingOverviewInfoFragment's arguments: optional lines the info shows above its explanation. */
data class MealLoggingOverviewInfoFragmentArgs(
    val yourMeals: String? = null,
    val rementMealLevel: String? = null,
    val mealGoals: String? = null,
) {
    /**
     * Each argument goes under its property name, the same keys fromBundle reads, so a round trip
     * keeps null arguments null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("yourMeals", yourMeals)
        putString("rementMealLevel", rementMealLevel)
        putString("mealGoals", mealGoals)
    }

    companion object {
        /**
         * JvmStatic lets Java callers call fromBundle on the class itself.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MealLoggingOverviewInfoFragmentArgs = MealLoggingOverviewInfoFragmentArgs(
            bundle.getString("yourMeals"),
            bundle.getString("rementMealLevel"),
            bundle.getString("mealGoals"),
        )
    }
}

/** The meal logging overview's info: a close button, the lines given, then how the compass reads the day's meals. */
@Composable
fun MealLoggingOverviewInfo(yourMeals: String?, rementMealLevel: String?, mealGoals: String?, onDismiss: () -> Unit) {
    // The top bar holds only the close button, which calls onDismiss.
    Scaffold(
        topBar = {
            IconButton(onClick = onDismiss, modifier = Modifier.testTag("meal_overview_info_close")) {
                Icon(painterResource(R.drawable.ic_close), contentDescription = null)
            }
        },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            // listOfNotNull drops absent lines and keeps the fixed order, so with only mealGoals
            // given, a single line appears.
            listOfNotNull(yourMeals, rementMealLevel, mealGoals).forEach {
                Text(text = it, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
            }
            // Zero padding here because the column already carries the scaffold's padding.
            NutritionInfoContent(androidx.compose.foundation.layout.PaddingValues(0.dp))
        }
    }
}

/** What ends the nutrition compass feedback. */
enum class CompleteAction { DietaryFeedbackSubmitted, FeedbackDismissed }

/** What the feedback alert tells its screen. */
sealed interface FeedbackAlertEvent {
    data object Dismissed : FeedbackAlertEvent
    /**
     * choices keeps the order in which boxes were ticked; comment arrives already trimmed.
     */
    data class Submitted(val choices: List<NutritionType>, val comment: String) : FeedbackAlertEvent
}

/**
 * The nutrition compass feedback: which of the compass' nutrients the patient finds wrong, and a comment.
 * The alert offers the compass' nutrients; a submission is tracked and closes the alert, a dismissal only
 * tells the screen.
 */
class NutritionCompassViewModel(private val analytics: EventLogger2) : ViewModel() {
    /**
     * Starts with every NutritionType entry and becomes null after a submission.
     */
    private val categories = MutableStateFlow<List<NutritionType>?>(NutritionType.entries.toList())
    /**
     * With no replay, an event emitted while nothing collects is lost. The one-slot buffer lets
     * tryEmit hand one event to a busy collector, but a second event before that slot is taken
     * makes tryEmit return false and is dropped.
     */
    private val events = MutableSharedFlow<FeedbackAlertEvent>(extraBufferCapacity = 1)

    /**
     * The object exposes the private flows read-only, and each getter returns the same flow
     * instance every time.
     */
    val feedbackAlert: FeedbackSource = object : FeedbackSource {
        override val nutritionIssueCategories: StateFlow<List<NutritionType>?> get() = categories
        override val feedbackEvents: SharedFlow<FeedbackAlertEvent> get() = events
    }

    fun onDismissFeedbackAlert() {
        events.tryEmit(FeedbackAlertEvent.Dismissed)
    }

    /**
     * Analytics receives lowercase enum names, so [Carbs, Sugar] becomes ["carbs", "sugar"], along
     * with the trimmed comment.
     */
    fun onDietaryFeedbackSubmitted(choices: List<NutritionType>, comment: String) {
        analytics.track(
            "Submit nutrition compass feedback",
            mapOf("categories" to choices.map { it.name.lowercase() }, "comment" to comment.trim()),
        )
        // The event is emitted before categories is cleared, so a collector gets Submitted first.
        events.tryEmit(FeedbackAlertEvent.Submitted(choices, comment.trim()))
        // Collectors of nutritionIssueCategories then see null.
        categories.value = null
    }
}

/** The feedback alert: a check box per category and a comment; it can be sent once a category is chosen. */
@Composable
fun DietaryFeedbackRoot(
    nutritionIssueCategories: List<NutritionType>,
    onDismiss: () -> Unit,
    onSubmit: (List<NutritionType>, String) -> Unit,
) {
    // A state list, so check boxes and the submit button's enabled state recompose on every
    // change; remember keeps it only while this root stays in composition.
    val choices = remember { mutableStateListOf<NutritionType>() }
    var comment by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.screenContainer().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(stringResource(R.string.nutrition_compass_feedback_title), style = LocalTypography.current.title)
        nutritionIssueCategories.forEach { category ->
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                // A box reports true only when it is unticked, so a category is added at most
                // once.
                Checkbox(
                    checked = category in choices,
                    onCheckedChange = { if (it) choices.add(category) else choices.remove(category) },
                    modifier = Modifier.testTag("feedback_category_${category.name}"),
                )
                Text(stringResource(category.label))
            }
        }
        OutlinedTextField(
            value = comment,
            onValueChange = { comment = it },
            label = { Text(stringResource(R.string.nutrition_compass_feedback_comment)) },
            modifier = Modifier.fillMaxWidth().testTag("feedback_comment"),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onDismiss, modifier = Modifier.testTag("feedback_dismiss")) {
                Text(stringResource(R.string.nutrition_compass_feedback_dismiss))
            }
            // toList passes a snapshot of the choices; the comment goes out untrimmed, since the
            // view model trims it. Submitting needs at least one category, but an empty comment is
            // allowed.
            TextButton(
                onClick = { onSubmit(choices.toList(), comment) },
                enabled = choices.isNotEmpty(),
                modifier = Modifier.testTag("feedback_submit"),
            ) { Text(stringResource(R.string.nutrition_compass_feedback_submit)) }
        }
    }
}

/** A nutrient's name, as the compass' dials label it. */
private val NutritionType.label: Int
    get() = when (this) {
        // The when has no else, so adding a NutritionType entry requires a new label here before
        // the code compiles.
        NutritionType.Carbs -> R.string.meal_log_nutrition_label_carbs
        NutritionType.Fats -> R.string.meal_log_nutrition_label_fat
        NutritionType.Protein -> R.string.meal_log_nutrition_label_protein
        NutritionType.Fibre -> R.string.meal_log_nutrition_label_fibre
        NutritionType.Sugar -> R.string.meal_log_nutrition_label_sugar
    }
