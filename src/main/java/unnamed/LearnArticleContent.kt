/*
 * Composable body for an article screen that reads the current WebViewUiState. A Failure shows an
 * error message through the owner's bulletin. Idle or LoadingState renders the web view at the
 * article URL, padded by the given PaddingValues, filling the space and told whether loading is in
 * progress. Any other status draws nothing.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.garvavia.diga.R

class LearnArticleContent(
    val articleState: State<StateValue<WebViewUiState>>,
    val owner: WebViewFragment,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller sent no change bits for paddingValues, the composer is asked directly:
        // it sets 4 if the padding changed and 2 if it is the same.
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.changed(paddingValues)) 4 else 2
        }
        // Skip when the padding is unchanged and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val screenState = articleState.value.status
            if (screenState is Failure) {
                // This runs directly during composition, so the error is shown again on every
                // recomposition that still sees a Failure.
                owner.bulletin.showErrorRes(R.string.learn_article_load_error)
            } else if (screenState is Idle || screenState is LoadingState) {
                owner.WebViewContent(
                    Modifier.padding(paddingValues).fillMaxSize(),
                    articleState.value.data.url,
                    articleState.value.status is LoadingState,
                    composer,
                )
            }
        }
    }
}
