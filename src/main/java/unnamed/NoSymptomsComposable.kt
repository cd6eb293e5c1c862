/*
 * Shows the symptoms log's no-symptoms description, padded 16dp sideways and 24dp vertically, with
 * the color and style taken from the current color scheme and text styles. Its
 * AnimatedVisibilityScope receiver means it can only be called with such a scope in hand.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
public fun AnimatedVisibilityScope.NoSymptomsComposable(): Unit {
  Text(
      text = stringResource(R.string.symptoms_log_no_symptoms_description),
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp).testTag("noSymptomDescription"),
      color = LocalColorScheme.current.text1,
      style = LocalTextStyles.current.headlineSmall
  )
}
