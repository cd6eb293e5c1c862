/*
 * Full-screen composable that shows a reward image and a two-item explanation section in a
 * scrolling middle area, with a call-to-action button pinned at the bottom. The outer column fills
 * the screen, paints the theme background and adds 8 dp of top padding. The inner column takes all
 * height left over by the button, so only the image and explanation scroll. Clicking the button
 * only invokes onButtonClicked, so dismissing the popup or navigating away is left to the caller.
 * The JvmName annotation fixes the name of the generated Java class.
 */
@file:JvmName("FirstFeedbackPopupKt")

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * The caller's modifier comes first in the chain, so its rules apply outside fillMaxSize, the
 * background and the top padding.
 */
@Composable
fun FirstFeedbackPopup(modifier: Modifier = Modifier, onButtonClicked: () -> Unit) =
        Column(
                modifier.fillMaxSize().background(MaterialTheme.colors.background).padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this column the space left after the button is measured, and
            // verticalScroll lets long text scroll without pushing the button off screen.
            Column(
                    modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(Modifier.padding(top = 24.dp).fillMaxWidth().height(130.dp)) {
                    // A null contentDescription makes accessibility services skip the image, and
                    // the "image" test tag lets UI tests find it.
                    Image(painterResource(R.drawable.meal_reward_icon), contentDescription = null, modifier = Modifier.testTag("image"))
                }

                // Each item pairs an icon with a subheader and body string, and the list order
                // sets the display order.
                ExplanationSection(
                        ExplanationSectionData(
                                titleResId = R.string.meal_logging_first_feedback_popup_title,
                                listOf(
                                        ExplanationItemData(
                                                iconResId = R.drawable.illustration_first_feedback_icon_1,
                                                subHeaderResId = R.string.meal_logging_first_feedback_popup_subtitle_1,
                                                bodyResId = R.string.meal_logging_first_feedback_popup_body_1
                                        ),
                                        ExplanationItemData(
                                                iconResId = R.drawable.illustration_first_feedback_icon_2,
                                                subHeaderResId = R.string.meal_logging_first_feedback_popup_subtitle_2,
                                                bodyResId = R.string.meal_logging_first_feedback_popup_body_2
                                        )
                                )
                        ),
                        headerStyle = LocalTypography.current.titleMedium
                )
            }

            SelectableTextButton(stringResource(R.string.meal_logging_first_feedback_popup_cta), Modifier.padding(16.dp), onClick = onButtonClicked)
        }
