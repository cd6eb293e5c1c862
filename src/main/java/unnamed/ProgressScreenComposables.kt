/*
 * Provides a composable title that shows the track_your_progress string, centred across the full
 * width. It has 16 dp horizontal padding, the test tag "title" and the h style from
 * LocalTypography.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R

object ProgressScreenComposables {
    /**
     * Stored as a lambda value rather than a function, so callers invoke the property.
     */
    val ProgressTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.track_your_progress),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("title")
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.h,
        )
    }
}
