/*
 * Full-screen offline state. It shows an illustration, a title, a message and a retry button,
 * centred in a column on a neutral background. Only the retry callback and the message have no
 * defaults. The title, button text and illustration fall back to the offline resources.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Since title has a default and comes before message, a caller leaving title out has to pass
 * message by name.
 */
@Composable
internal fun OfflineStatusScreen(
    onTryAgain: () -> Unit,
    @StringRes title: Int = R.string.offline_status_title,
    @StringRes message: Int,
    @StringRes tryAgainButtonText: Int = R.string.offline_status_try_again,
    @DrawableRes illustration: Int = R.drawable.illustration_offline_status,
) {
    // Filling the screen with centred content alignment puts the column in the middle, both across
    // and down.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.neutral10),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.height(18.dp))
            // A null content description marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(id = illustration),
                contentDescription = null,
            )
            Spacer(Modifier.height(22.dp))
            Text(
                text = stringResource(id = title),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2
            )
            Spacer(Modifier.height(18.dp))
            // The 100 dp inset on each side takes 200 dp from the available width. This makes the
            // message wrap narrowly and, on small screens, leaves it little room.
            Text(
                text = stringResource(id = message),
                modifier = Modifier.padding(start = 100.dp, end = 100.dp),
                color = AppColors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            // The button comes directly after the message, with no gap between them. Tapping it
            // only calls onTryAgain.
            Button(onClick = onTryAgain) {
                Text(
                    text = stringResource(id = tryAgainButtonText)
                )
            }
            // This 18 dp gap at the bottom matches the 18 dp gap at the top.
            Spacer(Modifier.height(18.dp))
        }
    }
}
