/*
 * Turns a Drawable into an image fetch result, with the nested factory building one fetcher for
 * each drawable and options pair. fetch rasterizes vector drawables through DrawableConversions,
 * using the options' bitmap config, size resolver, scale and conversion flag. It then wraps that
 * bitmap with the context's resources.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable

/** An [ImageFetcher] that hands out a [Drawable], rasterizing vector drawables first. */
class DrawableResultFetcher(
    private val drawable: Drawable,
    private val options: ImageRequestOptions
) : ImageFetcher {

    override suspend fun fetch(): DataHolderBase {
        // Only vector drawables are converted to a bitmap.
        val isVector = drawable is VectorDrawable || drawable is CompatVectorDrawable
        val result = if (isVector) {
            val bitmap = DrawableConversions.convertToBitmap(
                drawable,
                options.bitmapConfig,
                options.sizeResolver,
                options.scale,
                options.allowConversion,
            )
            val resources = options.context.resources
            BitmapDrawable(resources, bitmap)
        } else {
            drawable
        }
        // The boolean is true only when a bitmap was produced, and the result is tagged
        // ItemStyle.MEMORY in both cases.
        return DrawableFetchResult(result, isVector, ItemStyle.MEMORY)
    }

    class DrawableResultFactory : ImageFetcher.Factory<Drawable> {

        override fun create(
            data: Drawable,
            options: ImageRequestOptions,
        ): ImageFetcher {
            return DrawableResultFetcher(data, options)
        }
    }
}
