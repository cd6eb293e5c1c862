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
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser

// What the meal log's confirmation screen (MealLogConfirmationFragment, MealLogConfirmationScreen,
// MealLogConfirmationContent) draws with that no file holds, written from its calls.

/** A label a meal log is tagged with (meal type, appetite, healthiness, mindfulness). */
typealias MealLogTag = HealthRecord

// The form's label groups (MealLogFormContent) under the names it calls them by; no file holds the
// mindfulness group's labels, so it has none.
typealias AppetiteLevelLabel = MealHungerLevel
typealias HealthinessLabel = MealHealthRating
typealias PortionSizeLabel = MealLogLabel
typealias EatingReasonLabel = MealTag2
typealias EndFeelingLabel = MealSatisfactionLevel

enum class MindfulnessLabel(override val tag: String, override val tagLabelId: Int, override val iconId: Int?) : HealthRecord

/** Whether the features configuration enables [featureName] (the label groups' switches: MINDFULNESS, HEALTHINESS, APPETITE_LEVEL). */
fun FeaturesConfigRepository.isEnabled(featureName: String) = hasFeature(featureName)

/** The description is focused where the form was opened to describe the meal. */
val MealLogConfirmationViewState.focusTextInput: Boolean get() = focusOnDescription

/** The description is highlighted where the picture's analysis wrote it, to be checked. */
val MealLogConfirmationViewState.highlightTextInput: Boolean get() = hasAnalysisResults

/** One of [allItems] under its [title], each shown as a chip, selected where its tag is in [selectedItems]; a tap selects or deselects it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T : HealthRecord> TagsGroup(
    title: String,
    allItems: List<T>,
    selectedItems: Set<String>,
    onItemSelected: (T) -> Unit,
    onItemDeselected: (T) -> Unit,
) = Column(Modifier.padding(top = 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        allItems.forEach { item ->
            val selected = item.tag in selectedItems
            FilterChip(
                selected = selected,
                onClick = { if (selected) onItemDeselected(item) else onItemSelected(item) },
                label = { Text(stringResource(item.tagLabelId)) },
                modifier = Modifier.testTag(item.tag),
            )
        }
    }
}

/** A linear gradient of [colors] that moves across what it paints, once every [durationMillis]. */
@Composable
fun rememberAnimatedGradientBrush(durationMillis: Int, colors: List<Color>): Brush {
    val shift by rememberInfiniteTransition(label = "gradient").animateFloat(
        0f, 1000f, infiniteRepeatable(tween(durationMillis, easing = LinearEasing)), label = "gradientShift",
    )
    return Brush.linearGradient(colors, start = Offset(shift, 0f), end = Offset(shift + 1000f, 1000f), tileMode = TileMode.Mirror)
}

/** Text written in Markdown, its strong and emphasised parts drawn bold and italic. */
@Composable
fun MarkdownText(text: String, style: TextStyle, color: Color) {
    val root = remember(text) { MarkdownParser(CommonMarkFlavourDescriptor()).buildMarkdownTreeFromString(text) }
    val styled = remember(root) {
        buildAnnotatedString {
            fun walk(node: ASTNode, span: SpanStyle?) {
                val inner = when (node.type) {
                    MarkdownElementTypes.STRONG -> SpanStyle(fontWeight = FontWeight.Bold)
                    MarkdownElementTypes.EMPH -> SpanStyle(fontStyle = FontStyle.Italic)
                    else -> span
                }
                when {
                    node.type == MarkdownTokenTypes.EMPH -> Unit
                    node.children.isEmpty() -> if (inner != null) withStyle(inner) { append(node.getTextInNode(text).toString()) }
                        else append(node.getTextInNode(text).toString())
                    else -> node.children.forEach { walk(it, inner) }
                }
            }
            walk(root, null)
        }
    }
    Text(styled, style = style, color = color)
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
