/*
 * Lists the image sources a view can show: nothing, a fixed bundled drawable, or an image loaded
 * from a URL with a fallback drawable.
 */
package unnamed

import androidx.annotation.DrawableRes
import com.garvavia.diga.R

sealed class ImageState {
    object Empty : ImageState()

    /**
     * Its drawable id is fixed, so every instance is equal to every other and has the same hash.
     */
    class PhotoTypeDrawableResource : ImageState() {
        val drawableResId = R.drawable.bristol_stool_chart

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhotoTypeDrawableResource) return false

            return drawableResId == other.drawableResId
        }

        override fun hashCode(): Int {
            return drawableResId.hashCode()
        }

        override fun toString(): String {
            return "PhotoTypeDrawableResource(drawableResId=$drawableResId)"
        }
    }

    /**
     * Equality and hashing go by url and errorResId. Since errorResId is always the same drawable,
     * url alone decides in practice.
     */
    class LoadImageFromApi(
        val url: String
    ) : ImageState() {
        @DrawableRes
        val errorResId = R.drawable.chat_placeholder

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadImageFromApi) return false

            if (url != other.url) return false
            if (errorResId != other.errorResId) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is 31 times the url hash, plus the error drawable id.
            var result = url.hashCode()
            result = 31 * result + errorResId
            return result
        }

        override fun toString(): String {
            return "LoadImageFromApi(url=$url, errorResId=$errorResId)"
        }
    }
}
