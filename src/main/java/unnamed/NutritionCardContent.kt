/*
 * Lays out a tappable-style card body as one row: a fixed-width image on the left, a weighted text
 * column with a title and subtitle, and a chevron on the right. It is a ColumnScope extension, so
 * callers place it inside a column. The image, title and subtitle parameters are resource ids
 * resolved here. Test tags on the image and the two texts let UI tests find them.
 */
package unnamed

import com.garvavia.diga.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.NutritionCardContent(
  image: Int,
  title: Int,
  subtitle: Int,
) {
  Row {
    // Width is fixed at 130dp while fillMaxHeight stretches the image to the row's height, which
    // the text column mostly decides.
    Image(
      painter = painterResource(image),
      contentDescription = "Nutrition Image",
      modifier = Modifier.width(130.dp).fillMaxHeight().testTag("NutritionCardImage"),
      contentScale = vU.a.a,
    )
    // weight(1f) gives the column whatever width is left after the image and the chevron.
    Column(
      modifier = Modifier
        .weight(1f)
        .padding(horizontal = 16.dp, vertical = 12.dp)
        .align(Alignment.CenterVertically)
        .fillMaxWidth(),
    ) {
      // The title is cut to one line with an ellipsis, so long titles never push the subtitle
      // down.
      Text(
        text = stringResource(title),
        modifier = Modifier.testTag("NutritionCardTitle"),
        color = LocalAppColors.current.titleText,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = titleTextStyle(appTypography()),
      )
      // The subtitle sets no color or style and keeps the Text defaults; it is capped at two
      // lines.
      Text(
        text = stringResource(subtitle),
        modifier = Modifier.padding(top = 8.dp).testTag("NutritionCardSubTitle"),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
      )
      // Adds 8dp of space below the subtitle inside the column.
      Spacer(Modifier.height(8.dp))
    }
    // The chevron takes 48dp of width in total: a 16dp icon plus 16dp of padding on each side.
    Image(
      painter = painterResource(R.drawable.icon_chevron_right),
      contentDescription = "Direction right",
      modifier = Modifier.padding(horizontal = 16.dp).align(Alignment.CenterVertically).size(16.dp),
    )
    // This zero-width spacer only forces the row to be at least 24dp tall.
    Spacer(Modifier.height(24.dp))
  }
}
