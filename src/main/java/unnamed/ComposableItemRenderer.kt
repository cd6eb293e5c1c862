/*
 * Renders one pager page by loading the bitmap for the key at the given index, then passing it
 * with the pager state to the supplied content.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class ComposableItemRenderer constructor(
    val keys: List<String>,
    val itemContent: @Composable (ImagePagerState, LoadedBitmap) -> Unit,
    val pagerState: ImagePagerState,
) {
    @Composable
    operator fun invoke(scope: PageItemScope, index: Int) {
        val uri = keys[index]
        val imageState = remember {
            mutableStateOf(null as LoadedBitmap?)
        }
        LaunchedEffect(uri) {
            loadBitmap(uri, imageState)
        }
        // Nothing is drawn until the loader fills the state, and a new key restarts the load.
        if (imageState.value == null) return
        val bitmap = imageState.value!!
        itemContent.invoke(pagerState, bitmap)
    }
}
