/*
 * Renders the nutrition insights screen in Compose. NutritionInsightsScreen chooses its body from
 * the state subtype: a fixed header always, and either a footer bar around scrollable text
 * sections and recipes when loaded, or an error message with a log-meal button.
 * NutritionInsightsHeader draws the close button, the titles and an illustration.
 * NutritionInsightsSections turns each section's lines into headlines, body text and indented
 * bullet lists. The callbacks given to the screen are only forwarded to child composables, so
 * navigation, retry and recipe handling stay with the caller.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.util.Locale

/**
 * Top-level screen. The footer appears only in LoadedState, and EmptyState draws nothing in the
 * body. The footer receives onBackPressed, the same callback as the header's close button.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NutritionInsightsScreen(
    state: NutritionInsightsState,
    onBackPressed: () -> Unit,
    onLogMealPressed: () -> Unit,
    onRecipesTryAgainPressed: () -> Unit,
    onRecipePressed: (Recipe) -> Unit
) {
    // Turning on testTagsAsResourceId at the root makes every testTag below visible as a resource
    // ID to UI automation.
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = { NutritionInsightsHeader(onBackPressed) },
        bottomBar = {
            if (state is NutritionInsightsState.LoadedState) {
                BottomAppBar { NutritionInsightsFooterContent(onBackPressed) }
            }
        },
        content = { paddingValues ->
            when (state) {
                is NutritionInsightsState.LoadedState -> {
                    // The background is applied before the scaffold padding, so it fills the area
                    // under the bars. The 24dp vertical padding comes after verticalScroll, so it
                    // sits inside the scrolled content and scrolls with it.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(LocalColors.current.contentBackground)
                            .padding(paddingValues)
                            .verticalScroll(rememberScrollState())
                            .padding(vertical = 24.dp)
                    ) {
                        // Only the text sections get the 16dp side margin; RecipesScreen sits
                        // outside this column and spans the full width.
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp),
                        ) {
                            NutritionInsightsSections(state.uiText.section1)

                            HorizontalSeparator(modifier = Modifier.padding(vertical = 32.dp))

                            // The second section is optional; when it is null, the separator above
                            // is still drawn after the first section.
                            state.uiText.section2?.let { NutritionInsightsSections(it) }
                        }

                        // Recipes follow the sections in the same scroll container, so the whole
                        // page scrolls as one. Recipe taps and retries are forwarded unchanged.
                        RecipesScreen(
                            state = state.recipes,
                            onRecipePressed = onRecipePressed,
                            onTryAgainPressed = onRecipesTryAgainPressed
                        )
                    }
                }

                is NutritionInsightsState.ErrorState -> {
                    // Error content does not scroll; it is centred vertically with wider 32dp side
                    // margins.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(LocalColors.current.contentBackground)
                            .padding(paddingValues)
                            .padding(horizontal = 32.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Shows the disabled meal-log icon with the state's title and message,
                        // plus a button wired to onLogMealPressed.
                        EmptyStateContent(
                            modifier = Modifier.size(108.dp),
                            icon = R.drawable.meal_log_disabled,
                            title = state.title,
                            message = state.message,
                            button = { LogMealButtonContent(onLogMealPressed) }
                        )
                    }
                }

                is NutritionInsightsState.EmptyState -> Unit
            }
        }
    )
}

/**
 * Stacks a 60dp navigation row above a title block on the header colour. statusBarsPadding follows
 * background, so the colour also extends under the status bar.
 */
@Composable
fun NutritionInsightsHeader(onBackPressed: () -> Unit) {
    Column(
        modifier = Modifier
            .background(LocalColors.current.headerBackground)
            .statusBarsPadding()
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
        ) {
            // The close icon calls onBackPressed. It is pinned to the start edge and vertically
            // centred in the 60dp row.
            NutritionNavigationButton(
                modifier = Modifier.align(Alignment.CenterStart),
                icon = R.drawable.ic_close,
                backgroundColor = LocalColors.current.onHeader,
                onNavigationButtonClicked = onBackPressed,
            )
        }

        // The 16dp horizontal padding matches the side margin of the loaded content column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Box children are layered and both are bottom-aligned, text at the start and image at
            // the end, so nothing stops a long title from running under the illustration.
            Column(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .align(Alignment.BottomStart)
            ) {
                // Upper-casing with Locale.ROOT keeps the result independent of the device
                // locale's casing rules.
                Text(
                    text = stringResource(R.string.nutrition_insights_modal_title_1)
                        .uppercase(Locale.ROOT),
                    modifier = Modifier.testTag("id_nutrition_insights_header_title"),
                    color = LocalColors.current.onHeader,
                    style = LocalTypography.current.getStyleHeadline()
                )

                Text(
                    text = stringResource(R.string.nutrition_insights_modal_title_2),
                    modifier = Modifier.testTag("id_nutrition_insights_header_subtitle"),
                    color = LocalColors.current.onHeader,
                    style = LocalTypography.current.getStyleOverline()
                )
            }

            // Decorative only: a null contentDescription keeps the image out of accessibility
            // output.
            Image(
                painter = painterResource(R.drawable.illustration_nutrition_insights_modal),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 135.dp, height = 105.dp)
                    .align(Alignment.BottomEnd)
            )
        }

    }
}

/**
 * Renders one section's lines in order. Overlines get 28dp top padding and other lines an 8dp gap,
 * except at index 0. Example: lines Overline, Body, BulletList get top paddings 0, 8 and 8dp, with
 * tags headline_0, body_1, headline_2 and bullet_points_2.
 */
@Composable
fun NutritionInsightsSections(section: NutritionInsightsUiText.Section) {
    val listItemGap = 8.dp
    val textStyle = LocalTypography.current.getStyleCaption()
    val textMeasurer = rememberTextMeasurer()
    // Width of the bullet prefix, used as the indent of the bullet list
    val bulletWidthPx = remember(textStyle, textMeasurer) {
        // The bullet plus two tabs is measured in the same caption style used for the list text,
        // so the pixel width matches what is drawn. remember repeats the measurement only when the
        // style or the measurer changes.
        textMeasurer.measure("\u2022\t\t", textStyle).size.width
    }
    // Converts pixels to sp using the current density and font scale, because the indent is passed
    // as a text unit. For example, 24px at density 2 and font scale 1 gives 12sp.
    val bulletIndentSpValue = with(LocalDensity.current) { bulletWidthPx.toSp() }

    section.lines.forEachIndexed { index, line ->
        val spacer = if (index > 0) listItemGap else 0.dp
        when (line) {
            is NutritionInsightsUiText.Line.Overline ->
                Text(
                    text = line.text.uppercase(Locale.ROOT),
                    modifier = Modifier
                        .padding(top = if (index > 0) 28.dp else 0.dp)
                        .testTag(
                            "id_nutrition_insights_section_headline_$index"
                        ),
                    style = LocalTypography.current.getStyleHeadline()
                )

            is NutritionInsightsUiText.Line.Body ->
                Text(
                    text = line.text,
                    modifier = Modifier
                        .padding(top = spacer)
                        .testTag(
                            "id_nutrition_insights_section_body_$index"
                        ),
                    style = LocalTypography.current.getStyleCaption()
                )

            is NutritionInsightsUiText.Line.BulletList -> {
                // A bullet list title shares the headline tag prefix with Overline lines; the two
                // differ only by index.
                Text(
                    text = line.title,
                    modifier = Modifier
                        .padding(top = spacer)
                        .testTag(
                            "id_nutrition_insights_section_headline_$index"
                        ),
                    style = LocalTypography.current.getStyleLabel()
                )

                // Items sit 4dp below the title and 4dp in from the start edge, tighter than the
                // 8dp gap between lines.
                val gap = 4.dp
                Text(
                    text = buildBulletList(
                        points = line.items,
                        indent = bulletIndentSpValue
                    ),
                    modifier = Modifier
                        .padding(start = gap, top = gap)
                        .testTag(
                            "id_nutrition_insights_section_bullet_points_$index"
                        ),
                    style = LocalTypography.current.getStyleCaption()
                )
            }
        }
    }
}
