/*
 * Draws a clickable call-to-action card with rounded top corners, a sheet handle and a centred
 * label. Its bottom padding is taken from an Animatable, so the caller can animate the card's
 * height.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
private fun RecentsCtaItem(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    bottomPadding: Animatable<Float, AnimationVector1D>,
) {
    // Clip comes before background so the fill takes the rounded shape, and before clickable so
    // the ripple is clipped too. Clickable comes before padding, so the whole padded area,
    // including the animated bottom, is the touch target. Reading bottomPadding.value here
    // recomposes the card on each animation frame. remember(onClick) keeps the click lambda stable
    // while onClick stays the same.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(color = MaterialTheme.colorScheme.surface)
            .clickable(enabled = enabled, onClick = remember(onClick) { { onClick() } })
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = bottomPadding.value.dp),
    ) {
        SheetHandle()
        Text(
            text = stringResource(
                R.string.meal_logging_recents_cta,
            ),
            modifier = Modifier.padding(
                top = 12.dp,
                bottom = 12.dp,
            ).fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.ctaTextStyle,
        )
    }
}
