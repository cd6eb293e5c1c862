/*
 * Draws a fixed empty-state block for the journey section of the progress tab: an illustration, a
 * centred title and a centred subtitle, stacked from the top. It takes no parameters, so every
 * call shows the same resources. Colours and text styles come from composition locals, so they
 * follow whatever theme wraps the call.
 */
package com.garvavia.ui.customViews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import unnamed.LocalColors
import unnamed.LocalTypography
import unnamed.subtitle
import unnamed.title

/**
 * Composable for the empty state UI that displays an image, title, and subtitle.
 */
@Composable
internal fun EmptyStateContent() {
  // Only horizontal padding is set here. Vertical spacing comes from each child's own padding,
  // running from 30 dp above the image to 24 dp below the subtitle.
  Column(
    modifier = Modifier.padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The title string is reused as the image's content description.
    Image(
      painter = painterResource(id = R.drawable.ic_empty_state_your_journey),
      contentDescription =
        stringResource(id = R.string.progress_tab_your_journey_empty_state_title),
      modifier = Modifier.padding(top = 30.dp, bottom = 20.dp),
    )
    Text(
      text = stringResource(id = R.string.progress_tab_your_journey_empty_state_title),
      color = LocalColors.current.textPrimary,
      textAlign = TextAlign.Center,
      style = LocalTypography.current.title,
    )
    Text(
      text = stringResource(id = R.string.progress_tab_your_journey_empty_state_subtitle),
      modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
      color = LocalColors.current.textPrimary,
      textAlign = TextAlign.Center,
      style = LocalTypography.current.subtitle,
    )
  }
}
