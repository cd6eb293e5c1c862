/*
 * Draws a rounded, bordered chip row with an optional icon, an optional text label and an optional
 * close icon, styled from the composition-local palette and typography. The enabled flag only
 * picks the background and border colors. Clicking is attached whenever onClick is non-null,
 * whatever enabled says. Modifiers are chained so the caller's modifier comes first and
 * contentPadding sits inside the border.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun FoodTagsContent(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    enabled: Boolean,
    contentPadding: PaddingValues,
    @DrawableRes iconRes: Int?,
    @StringRes labelRes: Int?,
    showClose: Boolean
) {
    // Used both as the corner radius of every shape and as the icon's width and height.
    val padding = 24.dp
    val clickModifier = if (onClick != null) {
        Modifier.clickable(onClick = onClick)
    } else {
        Modifier
    }

    val color = if (enabled) {
        LocalColorPalette.current.neutral1
    } else {
        LocalColorPalette.current.neutral2
    }
    val borderColor = if (enabled) {
        LocalAppColors.current.primary
    } else {
        LocalColorPalette.current.outline
    }
    // clip comes before clickable so the click indication stays inside the rounded corners;
    // background and border reuse the same shape, and padding comes last so it spaces the content
    // inside the border.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(padding))
            .then(clickModifier)
            .background(color, RoundedCornerShape(padding))
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(padding))
            .padding(contentPadding)
            .testTag("food_tags"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Zero is not a valid Android resource id, so both null and non-positive ids skip the icon
        // and its 4dp spacer.
        if (iconRes != null && iconRes > 0) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(padding)
                    .testTag("tag_ic_$iconRes")
            )
            Spacer(Modifier.size(4.dp))
        }

        // A null label leaves out the text entirely.
        labelRes?.let {
            Text(
                text = stringResource(id = it),
                style = LocalAppTypography.current.labelLarge
            )
        }

        // The close icon is only drawn and has no click handler of its own, so a tap on it reaches
        // the row's clickable.
        if (showClose) {
            Icon(
                modifier = Modifier.padding(start = 4.dp),
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "Back",
                tint = LocalColorPalette.current.neutral3
            )
        }
    }
}
