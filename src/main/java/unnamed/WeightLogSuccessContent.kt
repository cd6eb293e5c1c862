/*
 * Two composables draw rounded info boxes for the weight-log flow. Both take the info background,
 * text color and typography from composition locals and render their text through MarkdownText.
 * The first stacks a fixed tip icon and title above a message resource chosen by the caller. The
 * second puts any icon beside a plain string on a color the caller can override.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

object WeightLogSuccessContent {
    /**
     * The title is fixed, and only the body comes from infoMessageRes, which must be a string
     * resource ID.
     */
    @Composable
    fun showSuccessInfo(
        modifier: Modifier = Modifier,
        @StringRes infoMessageRes: Int,
    ) {
        // Background comes before padding in the chain, so the 16.dp inset lies inside the colored
        // rounded box rather than around it.
        Column(
            modifier = modifier.fillMaxWidth()
                .background(
                    ColorPalette.infoBackground(LocalAppColors.current),
                    shape = RoundedCornerShape(12),
                )
                .padding(16.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_tip),
                    contentDescription = null,
                )

                MarkdownText(
                    text = stringResource(R.string.weight_log_success_info_title),
                    style = LocalAppTypography.current.subtitle,
                    color = ColorPalette.textColor(LocalAppColors.current),
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            MarkdownText(
                text = stringResource(infoMessageRes),
                style = LocalAppTypography.current.body,
                color = ColorPalette.textColor(LocalAppColors.current),
            )
        }
    }

    /**
     * The color defaults to the same info background as showSuccessInfo but can be replaced.
     * Unlike showSuccessInfo, modifier has no default here.
     */
    @Composable
    fun showTitledText(
        modifier: Modifier,
        @DrawableRes warningIconRes: Int,
        title: String,
        color: Color = ColorPalette.infoBackground(LocalAppColors.current),
    ) {
        // Top alignment keeps the icon beside the first line when the caption wraps onto several
        // lines.
        Row(
            modifier = modifier.fillMaxWidth()
                .background(
                    color = color,
                    shape = RoundedCornerShape(12),
                )
                .padding(8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        ) {
            Image(
                painter = painterResource(warningIconRes),
                contentDescription = null,
                modifier = Modifier.padding(top = 4.dp),
            )

            MarkdownText(
                text = title,
                style = LocalAppTypography.current.caption,
                color = ColorPalette.textColor(LocalAppColors.current),
            )
        }
    }
}
