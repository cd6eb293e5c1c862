/*
 * Shows an article as a full-width rounded row: a banner thumbnail on the left and the title
 * beside it. Tapping anywhere on the row passes the article to onArticleClick.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun ArticleCard(article: Article, onArticleClick: (Article) -> Unit) {
    // Padding comes before size, so the 60dp image sits inside 8dp of space; clip comes after
    // size, so the image corners are rounded.
    val imageModifier = Modifier.padding(8.dp).size(60.dp).clip(appShapes.small)
    val textModifier = Modifier.padding(start = 4.dp, end = 16.dp)
    val rowModifier =
        Modifier.fillMaxWidth(1.0f)
            .background(CardBackground, appShapes.small)
            .clickable { onArticleClick(article) }
    val verticalAlign = Alignment.CenterVertically
    val startAlign = Arrangement.Start
    Row(rowModifier, startAlign, verticalAlign) {
        // With contentDescription set to null, screen readers have only the title text to go by.
        AsyncImage(
            model = article.bannerUrl,
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.Crop,
        )
        // Long titles stop at the second line and end with an ellipsis.
        Text(
            text = article.title,
            modifier = textModifier,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalAppTypography.current.cardTitle(),
        )
    }
}
