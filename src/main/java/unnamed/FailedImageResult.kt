package unnamed

import android.graphics.drawable.Drawable

/** The result of a request that has failed. */
class FailedImageResult(

    override val drawable: Drawable?,

    override val request: ImageLoader,

    /** The [Throwable] that caused the request to fail. */
    val throwable: Throwable,
) : ImageResult() {

    /**
     * Equality and hashCode both use drawable, request and throwable, so equal results hash alike;
     * a null drawable hashes as 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FailedImageResult &&
            drawable == other.drawable &&
            request == other.request &&
            throwable == other.throwable
    }

    override fun hashCode(): Int {
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }
}
