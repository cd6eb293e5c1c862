/*
 * Draws a right-arrow drawable tinted with palette color A taken from the current color scheme.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.garvavia.diga.R

@Composable
fun ArrowCardContent() {
    // The test tag lets UI tests find the arrow, and the content description is fixed English
    // text.
    Image(
        painter = painterResource(R.drawable.arrow_right),
        contentDescription = "Arrow right",
        colorFilter = ColorFilter.tint(ColorPalette.getPaletteColorA(LocalColorScheme.current)),
        modifier = Modifier.testTag("goalExplanationCardArrow"),
    )
}
