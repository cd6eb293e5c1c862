/*
 * Draws an empty state: a decorative image above a centered title and body taken from string
 * resources, on the palette's neutral1 background.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun MyCourseEmptyState() {
    val colors = LocalAppColorPalette.current

    // Padding comes before fillMaxSize and background, so the background is drawn inside a 16dp
    // margin and the column fills what remains.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize()
            .background(colors.neutral1, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fills the column's width but never shrinks below 164 by 130 dp; with a null
        // contentDescription, accessibility services treat it as decorative.
        Image(
            painter = painterResource(R.drawable.my_course_empty_bg),
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minWidth = 164.dp, minHeight = 130.dp),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The title uses the button text style and the body the large style; both use text5 and
        // are padded 16dp on each side, so centered lines stay off the edges.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.learn_section_mycourse_card_unassigned_title),
            style = getStyleButton(appTypography()),
            color = colors.text5,
            textAlign = TextAlign.Center
        )
        // A smaller gap than the 16dp above the title, so title and body read as one group.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.learn_section_mycourse_card_unassigned_body),
            style = getStyleLarge(appTypography()),
            color = colors.text5,
            textAlign = TextAlign.Center
        )
    }
}
