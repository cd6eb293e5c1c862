/*
 * Adapts a page composable into pager page content, passing the page index unchanged.
 */
package unnamed

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

fun horizontalPagerContent(
    pageContent: @Composable (Int) -> Unit
): @Composable PagerScope.(Int) -> Unit = { page ->
    pageContent(page)
}
