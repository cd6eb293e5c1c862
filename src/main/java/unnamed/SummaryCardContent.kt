/*
 * Lays out an article summary as a centred column, with a banner image loaded from bannerUrl on
 * top and the title below it.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun ColumnScope.SummaryCardContent(item: Article) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The banner spans the full width, is 80 dp tall and is cropped to fill. A null
        // contentDescription leaves it out of accessibility announcements.
        AsyncImage(
            model = item.bannerUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            contentScale = ContentScale.Crop,
        )
        // The title wraps to at most three lines and ends in an ellipsis when it runs longer, with
        // 12 dp padding on every side.
        Text(
            text = item.title,
            modifier = Modifier.fillMaxWidth()
                .padding(12.dp),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
