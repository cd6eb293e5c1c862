/*
 * Draws a banner card with an icon, a title row that may end in a close icon, a subtitle and a
 * call-to-action button underneath. Title and subtitle come from string resources when the banner
 * has resource ids. Otherwise they fall back to literal strings, and then to empty text. Both
 * callbacks receive the same banner object that was drawn, so the caller knows which banner was
 * acted on. Every element carries a test tag for UI tests.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun BannerContent(
    modifier: Modifier,
    banner: BannerState,
    onButtonClick: (BannerState) -> Unit,
    onCloseButtonClick: (BannerState) -> Unit
) {
    // The background is applied before the 16dp padding, so the medium-shaped color covers the
    // padding area as well as the content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(banner.backgroundColor, MaterialTheme.shapes.medium)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The icon has a null content description, so screen readers skip it.
                Image(
                    painter = painterResource(banner.imageRes),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).testTag("bannerImage")
                )
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A resource id wins over titleLiteral. For example, titleRes = null with
                        // titleLiteral = "Hi" gives "Hi", and both null gives "".
                        val title = banner.titleRes?.let { stringResource(it) } ?: banner.titleLiteral ?: ""
                        Text(
                            text = title,
                            modifier = Modifier.testTag("bannerTitle"),
                            color = AppColors.onBanner,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.subtitle2
                        )
                        // The weighted spacer takes the remaining row width, which pushes the
                        // close icon to the far end.
                        Spacer(Modifier.weight(1f).padding(end = 12.dp))
                        // Only a banner that is persistent and not dismissible hides the close
                        // icon. For example, isDismissible = false with isPersistent = true hides
                        // it, while isDismissible = false with isPersistent = false still shows
                        // it.
                        if (banner.isDismissible || !banner.isPersistent) {
                            Image(
                                painter = painterResource(R.drawable.ic_close),
                                contentDescription = "Dismiss Banner",
                                modifier = Modifier
                                    .width(24.dp)
                                    .clickable { onCloseButtonClick(banner) }
                                    .testTag("bannerCloseIcon"),
                                alignment = Alignment.TopEnd
                            )
                        }
                    }
                    // Formatted banners fill their subtitle with an extra argument
                    val subtitle = banner.subtitleRes?.let {
                        // Non-formatted banners still pass "" as the format argument. A format
                        // string without placeholders ignores extra arguments.
                        stringResource(it, if (banner is BannerItem.Formatted) banner.formatArgument else "")
                    } ?: banner.subtitleLiteral ?: ""
                    // The subtitle uses body1 in the banner text color and sits 4dp below the
                    // title row. The falling back works as for the title: subtitleRes, then
                    // subtitleLiteral, then "".
                    BodyText(
                        subtitle,
                        Modifier.padding(top = 4.dp).testTag("bannerSubtitle"),
                        MaterialTheme.typography.body1,
                        AppColors.onBanner,
                        2,
                        2
                    )
                }
            }
            // The 4dp spacer plus the button's own 4dp top padding put 8dp between the text block
            // and the button.
            Spacer(Modifier.height(4.dp))
            // The label always comes from ctaRes. Only Formatted banners can disable the button,
            // through isButtonEnabled. Every other banner kind keeps it enabled.
            PrimaryButton(
                text = stringResource(banner.ctaRes),
                modifier = Modifier.padding(top = 4.dp).testTag("bannerButton"),
                enabled = if (banner is BannerItem.Formatted) banner.isButtonEnabled else true,
                onClick = { onButtonClick(banner) }
            )
        }
    }
}
