package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garvavia.diga.R

/**
 * Error item content displayed when pagination loading fails.
 *
 * @param modifier
 * [Modifier] used to adjust the layout algorithm
 *
 * @param retryAction
 * Retry action method
 */
class PaginationErrorItemContent(
    val modifier: Modifier,
    val retryAction: () -> Unit,
) : @Composable (ItemScope) -> Unit {

    /**
     * This shows the fixed pagination error text. Retry calls retryAction, and modifier is passed
     * through unchanged.
     */
    @Composable
    override fun invoke(item: ItemScope) {
        ThemedComposables.ThemedContent(
            text = R.string.recipes_pagination_error,
            onClickRetry = retryAction,
            modifier = modifier,
        )
    }
}
