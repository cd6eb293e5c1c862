package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime

// What the meal log's confirmation screen (MealLogConfirmationFragment, MealLogConfirmationScreen,
// MealLogConfirmationContent) draws with that no file holds, written from its calls.

/** A label a meal log is tagged with (meal type, appetite, healthiness, mindfulness): always named. */
interface MealLogTag : HealthRecord {
    override val tag: String
}

/** The measurement activity's state the confirmation takes its earliest log date from. */
typealias DateRangeState = MeasurementViewState

/** The confirmation's messages to the user: the activity's. */
typealias Bulletin = ToastPresenter

/** The mindfulness tag that says the meal was eaten without attention: choosing it drops the other mindfulness tags. */
interface EatWithoutMindTag : MealLogTag

/** What a question dialog asks and its two answers. */
data class AppDialogData(@StringRes val text: Int, @StringRes val confirm: Int, @StringRes val dismiss: Int)

@Composable
fun AppDialog(data: AppDialogData, onDismiss: () -> Unit, onConfirm: () -> Unit) =
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(data.text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(data.confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(data.dismiss)) } },
    )

/** The toolbar's action: an icon button, tinted by the caller. */
@Composable
fun ToolbarActionButton(modifier: Modifier, isEnabled: Boolean, @DrawableRes icon: Int, iconTint: Color, onClick: () -> Unit) =
    IconButton(onClick = onClick, modifier = modifier, enabled = isEnabled) {
        Icon(painterResource(icon), contentDescription = null, tint = iconTint)
    }

/** A screen with a top bar (its title, back and [actions]) and a [bottomBar] around its content. */
@Composable
fun AppScaffold(
    @StringRes title: Int,
    backgroundColor: Color,
    onBackClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = ScaffoldLayout(
    topBar = { TopBar(title = stringResource(title), navigationIcon = { BackButton(onBackClick) }, actions = actions) },
    bottomBar = bottomBar,
    containerColor = backgroundColor,
) { padding -> Box(Modifier.padding(padding)) { content() } }

/** The system bars' insets, as the screens pad their bottom content by them. */
object InsetsHolder {
    @Composable
    fun current() = this

    val insets: WindowInsets
        @Composable get() = WindowInsets.navigationBars
}

fun Modifier.insetsPadding(insets: WindowInsets) = windowInsetsPadding(insets)

/** The screens' margin to the left and right edge. */
fun Modifier.edgePadding() = padding(horizontal = 16.dp)

object GoalEditComponents {
    @Composable
    fun EditHintDefault(@StringRes hint: Int) = unnamed.EditHintDefault(hint)
}

object LogEntryComposables {
    /**
     * The meal log's form: its date and time (picked from [logDateBound] to now), its description and
     * its meal type. The appetite, healthiness and mindfulness groups show only where the state
     * enables them; no catalogue of their tags is in the tree, so they show none.
     */
    @Composable
    fun LogEntryContent(
        modifier: Modifier,
        state: MealLogConfirmationViewState,
        onDateAndTimeChanged: (LocalDateTime) -> Unit,
        onDescriptionChanged: (String) -> Unit,
        onAppetiteLevelTagSelected: (MealLogTag) -> Unit,
        onAppetiteLevelTagDeselected: (MealLogTag) -> Unit,
        onHealthinessTagSelected: (MealLogTag, List<MealLogTag>) -> Unit,
        onHealthinessTagDeselected: (MealLogTag, List<MealLogTag>) -> Unit,
        onMealTypeTagSelected: (MealLogTag) -> Unit,
        onMealTypeTagDeselected: (MealLogTag) -> Unit,
        onMindfulnessTagSelected: (MealLogTag, List<MealLogTag>) -> Unit,
        onMindfulnessTagDeselected: (MealLogTag, List<MealLogTag>) -> Unit,
        logDateBound: LocalDate,
    ) = Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        DateTimePicker(Modifier, logDateBound, state.dateAndTime, onDateTimeSelected = onDateAndTimeChanged)
        OutlinedTextField(
            value = state.description ?: "",
            onValueChange = onDescriptionChanged,
            modifier = Modifier.fillMaxWidth().testTag("mealLogDescription"),
            label = { Text(stringResource(R.string.meal_log_description_label)) },
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            MealTypeLabel.entries.forEach { type ->
                val selected = state.mealTypeLabel == type.tag
                FilterChip(
                    selected = selected,
                    onClick = { if (selected) onMealTypeTagDeselected(type) else onMealTypeTagSelected(type) },
                    label = { Text(stringResource(type.tagLabelId)) },
                )
            }
        }
    }

    /** Save, and delete where the log exists already. */
    @Composable
    fun ActionButtons(saveClicked: () -> Unit, deleteClicked: () -> Unit, modifier: Modifier, canSave: Boolean, showDelete: Boolean) =
        Row(modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (showDelete) {
                TextButton(onClick = deleteClicked) { Text(stringResource(R.string.delete)) }
            }
            Button(onClick = saveClicked, enabled = canSave, modifier = Modifier.testTag("mealLogSave")) {
                Text(stringResource(R.string.save))
            }
        }
}
