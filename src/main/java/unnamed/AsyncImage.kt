/*
 * Composes an image loaded from any data source. It builds an image request with a fixed fetcher
 * and transition factory and applies the optional size resolver and scale. It then passes the
 * request, a loader from the Hilt entry point, and optional placeholder and callback objects to
 * ImagePainterContent for drawing. In inspection mode it reads the local image loader and then
 * throws.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import dagger.hilt.android.EntryPointAccessors

@Composable
fun AsyncImage(
    imageResource: Any,
    modifier: Modifier,
    contentDescription: String? = null,
    placeholder: ColorPainter? = null,
    error: Painter3? = null,
    fallback: Painter3? = error,
    onLoading: ((Any) -> Unit)? = null,
    onSuccess: ((Any) -> Unit)? = null,
    contentAlignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    filterQuality: Int = 1,
    sizeResolver: AccessMode? = null,
    scale: AccessMode? = null
) {
    // Inspection mode always ends in an exception here, so the code below runs only outside
    // previews.
    if (LocalInspectionMode.current) {
        LocalImageLoader.current
        throw UninitializedPropertyAccessException("lateinit property imageLoader has not been initialized")
    }
    // Resolves the loader through the application-level Hilt entry point ScopeProvider, using the
    // current context.
    val imageLoader = EntryPointAccessors.fromApplication(
        LocalContext.current,
        ScopeProvider::class.java
    ).scope
    val builder = ImageRequest.Builder(LocalContext.current)
    builder.fetcherFactory = ImageFetcher.Factory(0)
    builder.data = imageResource
    builder.transitionFactory = TransitionRunner.Factory(100, 2)
    // A null resolver or scale leaves the builder's own setting in place.
    if (sizeResolver != null) {
        builder.sizeResolver = sizeResolver
    }
    if (scale != null) {
        builder.scale = scale
    }
    val build = builder.build()
    val state: LookupKey =
        LookupKey(build, ItemComparators.Default, imageLoader)
    ImagePainterContent(
        state,
        contentDescription,
        modifier,
        if (placeholder == null && error == null && fallback == null) {
            NoOpAction
        } else {
            ListBuilderAction(placeholder, fallback, error, 1)
        },
        if (onLoading == null && onSuccess == null) {
            null
        } else {
            ContentTransform(
                onLoading,
                4,
                onSuccess
            )
        },
        contentAlignment,
        contentScale,
        alpha,
        colorFilter,
        filterQuality
    )
}
