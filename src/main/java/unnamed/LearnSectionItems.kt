/*
 * Shows the picks header with a See-all button, then the articles. Exactly two articles go into
 * ArticlesList. Any other count, zero included, goes into a padded horizontal LazyRow of cards.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun LazyItemScope.LearnSectionItems(
    showHeader: Boolean,
    items: List<Article>,
    onItemClick: (Article) -> Unit,
    onSeeAll: () -> Unit
) {

    SectionHeader(
        stringResource(R.string.learn_section_picks_title),
        showHeader,
        { SeeAllButton(onSeeAll) }
    )

    // Only a size of exactly two switches the layout.
    if (items.size != 2) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(items) { item ->
                ArticleCard(item, onItemClick)
            }
        }
    } else {
        ArticlesList(
            items,
            onItemClick
        )
    }
}
