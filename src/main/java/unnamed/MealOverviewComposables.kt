/*
 * Builds the meal overview card in Jetpack Compose. MealOverview is the entry point: it stacks a
 * header, a looping loading animation, a wrapping row of compass dials, an add-meal button, a
 * recipes button and an insights card, and each one is shown or hidden by its own parameter. Apart
 * from the interaction source that InfoIcon remembers, nothing here holds state. Every piece is
 * driven by arguments passed down and reports taps back through callback lambdas, so the caller
 * makes every decision. Colors, text styles and shapes are read from the LocalColorScheme,
 * LocalTypography and LocalShapes composition locals, and most elements carry test tags for UI
 * tests.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garvavia.common.meal.NutritionCompassFeedbacks
import com.garvavia.diga.R

/**
 * Title row with one icon slot on each side, plus an optional centered subtitle. isInfoVisible
 * decides the slots: when true, the info icon sits on the left and a chart icon on the right; when
 * false, a blank spacer sits on the left and the info icon moves to the right.
 */
@Composable
internal fun OverviewHeader(
    subtitle: String?,
    onInfoClick: () -> Unit,
    onChartPressed: () -> Unit,
    isInfoVisible: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both branches put the same test tag on the info icon, so tests find it on either
            // side.
            if (isInfoVisible) {
                InfoIcon(
                    modifier = Modifier.testTag("meal_overview_header_info_icon"),
                    onClick = onInfoClick,
                )
            } else {
                // Keeps the title centered when the info icon sits on the right.
                Spacer(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .size(20.dp),
                )
            }

            // weight(1f) gives the title all the width the two side slots leave. Kotlin's
            // uppercase() is locale-invariant, so the result does not change with the device
            // language.
            Text(
                text = stringResource(R.string.meal_logging_home_dashboard_title).uppercase(),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp)
                    .testTag("meal_overview_header_title"),
                color = LocalColorScheme.current.onSurface,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.labelLarge,
            )

            // The chart icon is drawn at 24 dp and tinted, while the info icon keeps its 20 dp
            // default and its untinted drawable.
            if (isInfoVisible) {
                InfoIcon(
                    iconRes = R.drawable.ic_graph,
                    color = LocalColorScheme.current.iconTint,
                    size = 24f,
                    onClick = onChartPressed,
                )
            } else {
                InfoIcon(
                    modifier = Modifier.testTag("meal_overview_header_info_icon"),
                    onClick = onInfoClick,
                )
            }
        }
        // A null subtitle adds nothing, so the header is then only the title row.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.bodySmall,
            )
        }
    }
}

/**
 * Shows a looping Lottie animation with a loading caption below it.
 */
@Composable
fun LoadingState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The composition loads asynchronously and stays null until it is ready. LottieAnimation
        // draws nothing during that time.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.animation_nutrition_loading),
        )
        // IterateForever restarts the animation each time it ends, for as long as this composable
        // stays in the tree.
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever,
        )
        // Progress is passed as a lambda, so the per-frame value is read when drawing rather than
        // in this composable's body.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .height(70.dp)
                .testTag("meal_overview_loading_state_animation"),
            contentScale = ContentScale.Inside,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.meal_logging_home_dashboard_loading_description),
            modifier = Modifier.testTag("meal_overview_empty_state_label"),
            color = LocalColorScheme.current.textSecondary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.bodyLarge,
        )
    }
}

@Composable
fun EmptyStateButton(
    onClick: () -> Unit,
) {
    TextButton(
        text = stringResource(R.string.meal_logging_home_dashboard_empty_cta),
        modifier = Modifier
            .padding(top = 16.dp)
            .testTag("meal_overview_empty_state_button"),
        onClick = onClick,
    )
}

/**
 * Dials wrap onto new lines when they don't fit the width. Gaps are 8 dp both ways, and every line
 * is centered.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DialsFeedbackRow(dialsFeedback: DialsFeedback, onDialClick: (NutritionCompassFeedbacks?) -> Unit) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            8.dp,
            alignment = Alignment.CenterHorizontally,
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A dial shows the dot only when it has feedback. Because CompassDial disables clicks
        // without the dot, onDialClick is reached by a tap only with non-null feedback.
        dialsFeedback.feedbackList.forEach { dial ->
            CompassDial(
                label = stringResource(dial.label),
                level = dial.level,
                dotVisible = dial.feedback != null,
                onClick = { onDialClick.invoke(dial.feedback) },
            )
        }
    }
}

/**
 * Which sections appear depends on their inputs: the loading animation needs LOADING, the add-meal
 * button needs IDLE, the dial row needs non-null dialsFeedback, the recipes button needs
 * showRecipes and dialsFeedback, and the insights card needs non-null insightsItem.
 */
@Composable
fun MealOverview(
    mealOverviewState: MealOverviewState,
    dialsFeedback: DialsFeedback?,
    insightsItem: NutritionInsightsItem?,
    subtitle: String?,
    showRecipes: Boolean,
    onMealOverviewAddMealClicked: () -> Unit,
    onMealOverviewInfoClick: () -> Unit,
    onChartPressed: () -> Unit,
    isInfoVisible: Boolean,
    onNutritionInsightsCardClicked: () -> Unit,
    onRecipesClick: () -> Unit,
    onDialClickFeedback: (NutritionCompassFeedbacks?) -> Unit,
) {
    // Modifier order matters here. The first padding is a margin outside the card, the background
    // fills what remains with the large shape, and the last padding adds 16 dp inside the card
    // below its content.
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .background(LocalColorScheme.current.surface, LocalShapes.current.large)
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        OverviewHeader(
            subtitle = subtitle,
            onInfoClick = onMealOverviewInfoClick,
            onChartPressed = onChartPressed,
            isInfoVisible = isInfoVisible,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 8.dp),
        ) {
            // Any state other than LOADING or IDLE shows neither the animation nor the add-meal
            // button.
            if (mealOverviewState == MealOverviewState.LOADING) {
                LoadingState()
            }

            // This gap is always present, even when no section below it is shown.
            Spacer(modifier = Modifier.height(12.dp))

            // Dials are shown whenever feedback exists, whatever mealOverviewState is. With
            // LOADING, both the animation and the dials can appear together.
            if (dialsFeedback != null) {
                DialsFeedbackRow(dialsFeedback, onDialClickFeedback)
            }

            if (mealOverviewState == MealOverviewState.IDLE) {
                EmptyStateButton(onClick = onMealOverviewAddMealClicked)
            }

            // Recipes are offered only together with dials. showRecipes alone is not enough.
            if (showRecipes && dialsFeedback != null) {
                TextButton(
                    text = stringResource(R.string.meal_logging_compass_recipes_cta),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .testTag("meal_overview_recipes_button"),
                    onClick = onRecipesClick,
                )
            }

            // 24 dp of space, a divider and 16 dp more separate the insights card from the
            // sections above it.
            if (insightsItem != null) {
                Spacer(modifier = Modifier.height(24.dp))
                HorizontalDivider()
                Spacer(modifier = Modifier.height(16.dp))
                NutritionInsightsCard(insightsItem, onNutritionInsightsCardClicked)
            }
        }
    }
}

/**
 * Renders one dial: an indicator, or a "?" placeholder when there is no level, followed by the
 * label, a level description and an optional dot.
 */
@Composable
internal fun CompassDial(label: String, level: CompassLevel?, dotVisible: Boolean, onClick: () -> Unit) {
    // The when covers the three CompassLevel cases plus null. A non-null level therefore always
    // yields a description resource.
    val description: Int? = when (level) {
        is CompassLevel.LowState -> R.string.meal_logging_compass_level_low
        is CompassLevel.GoodState -> R.string.meal_logging_compass_level_ok
        is CompassLevel.HighState -> R.string.meal_logging_compass_level_high
        null -> null
    }

    // The test tag includes the label text, so two dials with the same label would share a tag.
    Column(
        modifier = Modifier
            .clip(LocalShapes.current.large)
            // Only dials that carry feedback react to clicks.
            .clickable(enabled = dotVisible, onClick = onClick)
            .padding(horizontal = 4.dp)
            .padding(top = 4.dp)
            .testTag("dial_container_$label"),

        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Exactly one of the indicator and the "?" placeholder is drawn, depending on whether
        // level is null.
        if (level != null) {
            DialIndicator(null, level)
        }
        if (level == null) {
            Text(
                text = "?",
                modifier = Modifier.testTag("empty_dialLabel"),
                color = LocalColorScheme.current.onSurface,
                style = LocalTypography.current.dialPlaceholder,
            )
        }
        Text(
            text = label,
            modifier = Modifier.testTag("dial_label"),
            color = LocalColorScheme.current.onSurface,
            style = LocalTypography.current.bodyLarge,
        )
        // The description line is left out for a null level, so a dial with no level shows only
        // "?" and its label.
        if (level != null) {
            Text(
                text = description?.let { stringResource(it) } ?: "",
                modifier = Modifier.testTag("dial_description"),
                color = LocalColorScheme.current.textSecondary,
                style = LocalTypography.current.bodySmall,
            )
        }
        // The 8 dp dot uses the primary color. It marks the dials whose feedback can be opened by
        // a tap.
        if (dotVisible) {
            Box(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(LocalColorScheme.current.primary)
                    .testTag("dial_dot"),
            )
        }
    }
}

/**
 * Clickable image used for both header icons. color is applied as an SrcIn filter, which paints
 * that color wherever the drawable has pixels and leaves its transparent areas alone.
 */
@Composable
fun InfoIcon(
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.meal_overview_info,
    color: Color? = null,
    size: Float = 20f,
    onClick: () -> Unit,
) {
    // Passing indication = null with a remembered source turns off the ripple on tap.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding and size, so the touch area includes the padding. With the
    // defaults that is 20 + 16 + 16 = 52 dp wide and 20 + 16 = 36 dp tall.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() },
            )
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .size(size.dp),
        colorFilter = color?.let { BlendModeColorFilter(it, BlendMode.SrcIn) },
    )
}
