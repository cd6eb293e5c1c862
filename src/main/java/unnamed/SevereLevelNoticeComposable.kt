/*
 * Shows the symptoms log's severe-level notice as an IconNotice with a grey error icon, 4dp top
 * padding and a color filter built from the current color scheme.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
public fun AnimatedVisibilityScope.SevereLevelNoticeComposable(): Unit {
  IconNotice(
      Modifier.padding(top = 4.dp),
      R.drawable.ic_error_grey,
      stringResource(R.string.symptoms_log_severe_level_notice),
      colorFilter(LocalColorScheme.current)
  )
}
