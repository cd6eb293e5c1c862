/*
 * Lays out a screen scaffold. AppScaffold wraps everything in a Material3 Surface with the given
 * colors. It also tracks which content window insets remain after descendants consume some. The
 * slots and those remaining insets go to AppScaffoldLayout, which measures them with a
 * SubcomposeLayout driven by AppScaffoldMeasurePolicy.
 */
package unnamed

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.MutableWindowInsets
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout

@JvmField
val DefaultElevation = 16f

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: Int = 2,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = WindowInsets.systemBars,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same MutableWindowInsets instance survives recomposition until contentWindowInsets
    // changes, so the callback below can update it in place.
    val safeInsets = remember(contentWindowInsets) { MutableWindowInsets(contentWindowInsets) }
    // Each side is reduced by what was consumed, down to zero; with system bars at top 24 and
    // bottom 48, consuming top 24 leaves top 0 and bottom 48.
    val onInsetsConsumed: (WindowInsets) -> Unit = remember(safeInsets, contentWindowInsets) {
        { consumed -> safeInsets.insets = contentWindowInsets.exclude(consumed) }
    }
    Surface(
        modifier = androidx.compose.ui.c.a(modifier, InsetsConsumedElement(onInsetsConsumed)),
        color = containerColor,
        contentColor = contentColor,
    ) {
        // The arguments are positional and must match AppScaffoldLayout's order; safeInsets is
        // passed in place of the raw insets, so layout sees only unconsumed insets.
        AppScaffoldLayout(
            floatingActionButtonPosition,
            topBar,
            content,
            snackbarHost,
            floatingActionButton,
            safeInsets,
            bottomBar,
        )
    }
}

@Composable
fun AppScaffoldLayout(
    fabPosition: Int,
    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
    snackbar: @Composable () -> Unit,
    fab: @Composable () -> Unit,
    contentWindowInsets: WindowInsets,
    bottomBar: @Composable () -> Unit,
) {
    // The policy is rebuilt only when one of the seven inputs changes; its constructor takes them
    // in a different order from this function's parameters.
    val measurePolicy = remember(topBar, snackbar, contentWindowInsets, fab, fabPosition, bottomBar, content) {
        AppScaffoldMeasurePolicy(topBar, snackbar, fab, fabPosition, contentWindowInsets, bottomBar, content)
    }
    // SubcomposeLayout lets the measure policy compose each slot during measurement instead of
    // beforehand.
    SubcomposeLayout(measurePolicy = measurePolicy)
}
