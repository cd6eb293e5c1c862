/*
 * Draws a centred placeholder for screens with nothing to show, made of an optional image, title,
 * subtitle and extra content. EmptyState takes resource ids and resolves the text ones to strings,
 * then hands everything to EmptyStateContent. EmptyStateContent renders only the parts that are
 * not null, in a fixed top-to-bottom order.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    image: Int?,
    title: Int?,
    subtitle: Int? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // A null title or subtitle id is passed on as null, not resolved, so the matching Text is left
    // out. The image id is passed through unresolved, because EmptyStateContent loads it as a
    // painter.
    EmptyStateContent(
        modifier = modifier,
        imageModifier = imageModifier,
        imageRes = image,
        title = if (title == null) null else stringResource(title),
        subtitle = if (subtitle != null) stringResource(subtitle) else null,
        content = content,
    )
}

@Composable
fun EmptyStateContent(
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    imageRes: Int?,
    title: String?,
    subtitle: String? = null,
    content: (@Composable () -> Unit)?,
) {
    AppTheme {
        // The column fills all available space and centres its children on both axes, so the group
        // sits in the middle of the screen.
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // A spacer follows only the image (16dp) and the title (8dp), so there is never a gap
            // below the last element. For example, with an image and a subtitle but no title, the
            // layout is the image, a 16dp gap, then the subtitle.
            if (imageRes != null) {
                // The null content description leaves the image without spoken text. The test tags
                // let UI tests find each optional part.
                Image(
                    painterResource(imageRes), null,
                    modifier = imageModifier.testTag("emptyStateImage")
                )
                Spacer(Modifier.size(16.dp))
            }
            if (title != null) {
                Text(
                    title, modifier = Modifier.testTag("emptyStateTitle"),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleStyle,
                )
                Spacer(Modifier.size(8.dp))
            }
            if (subtitle != null) {
                Text(
                    subtitle,
                    modifier = Modifier.testTag("emptyStateSubtitle"),
                    color = LocalAppColors.current.text2,
                    textAlign = TextAlign.Center,
                    style = appTypography().bodyStyle,
                )
            }
            // Caller-supplied content goes last, inside the same centred column, with no spacer in
            // front of it.
            if (content != null) {
                content()
            }
        }
    }
}
