/*
 * Turns a LoadRequest and a resolved size into ImageRequestOptions, adjusting the bitmap config,
 * scale and RGB_565 allowance. It can later rewrite those options to turn off network reads when
 * the lock reports offline. The companion builds a FailedImageResult with a chosen error drawable,
 * and holds the hardware-bitmap check that resolveRequest consults. resolveRequest leaves
 * colorSpace and diskCacheKey null, while updateNetworkCachePolicy copies every other field
 * unchanged.
 */
package unnamed

import android.graphics.Bitmap
import coil.request.NullRequestDataException

class ImageRequestFactory(private val fallbackProvider: ImagePipeline, private val lock: HardwareAccessLock) {

    fun resolveRequest(request: LoadRequest, size: DefaultCacheKey): ImageRequestOptions {
        val transformations = request.transformations
        var bitmapConfig = request.bitmapConfig
        // Falls back to ARGB_8888 when there are transformations and the config is not in
        // TRANSFORMATION_BITMAP_CONFIGS, or when HARDWARE is requested but allowsHardware rejects
        // it. For example, HARDWARE with allowHardware false becomes ARGB_8888.
        if (transformations.isNotEmpty() && bitmapConfig !in TRANSFORMATION_BITMAP_CONFIGS ||
            bitmapConfig == Bitmap.Config.HARDWARE && !allowsHardware(request, bitmapConfig)
        ) {
            bitmapConfig = Bitmap.Config.ARGB_8888
        }
        // The request's own scale is kept only when both dimensions are defined; otherwise FIT is
        // used.
        val scale = if (size.width != SizeDimension.Undefined && size.height != SizeDimension.Undefined) {
            request.scale
        } else {
            ScaleMode.FIT
        }
        val allowRgb565 = request.allowRgb565 && transformations.isEmpty() && bitmapConfig != Bitmap.Config.ALPHA_8
        val inexactSizeAllowed = allowInexactSize(request)
        return ImageRequestOptions(
            request.context,
            bitmapConfig,
            null,
            size,
            scale,
            inexactSizeAllowed,
            allowRgb565,
            request.premultipliedAlpha,
            null,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy,
        )
    }

    // Disables network reads while the device is offline.
    fun updateNetworkCachePolicy(options: ImageRequestOptions): ImageRequestOptions {
        var networkCachePolicy = options.networkCachePolicy
        var changed = false
        if (networkCachePolicy.readEnabled) {
            // ensureRegistered and the online read run together under the lock's monitor.
            val isOnline = synchronized(lock) {
                lock.ensureRegistered()
                lock.isOnline
            }
            if (!isOnline) {
                networkCachePolicy = AccessMode.DISABLED
                changed = true
            }
        }
        // When reads were already disabled or the device is online, the input instance is returned
        // as is.
        if (changed) {
            return ImageRequestOptions(
                options.context,
                options.bitmapConfig,
                options.colorSpace,
                options.size,
                options.scale,
                options.allowInexactSize,
                options.allowRgb565,
                options.premultipliedAlpha,
                options.diskCacheKey,
                options.headers,
                options.tags,
                options.parameters,
                options.memoryCachePolicy,
                options.diskCachePolicy,
                networkCachePolicy,
            )
        }
        return options
    }

    companion object {
        fun errorResult(request: LoadRequest, e: Throwable): FailedImageResult {
            return FailedImageResult(
                image = when (e) {
                    is NullRequestDataException -> {
                        // For missing request data, an error placeholder in the defaults wins.
                        // Otherwise, as for any other error, the drawable comes from errorRes with
                        // the defaults' fallback.
                        val defaults = request.defaults
                        val errorPlaceholder = defaults.errorPlaceholder
                        val defaultOptions = DEFAULT_REQUEST_OPTIONS
                        if (errorPlaceholder != null) {
                            errorPlaceholder
                        } else {
                            val fallback = defaults.fallback
                            resolveDrawable(request, request.errorRes, fallback)
                        }
                    }
                    else -> {
                        val fallback = request.defaults.fallback
                        resolveDrawable(request, request.errorRes, fallback)
                    }
                },
                request = request,
                throwable = e
            )
        }

        /**
         * Only HARDWARE is ever rejected. It fails when the request forbids hardware, or when the
         * target's view is attached to a window and is not hardware accelerated; a detached view
         * passes.
         */
        fun allowsHardware(request: LoadRequest, config: Bitmap.Config): Boolean {
            return when (config) {
                Bitmap.Config.HARDWARE -> {
                    if (!request.allowHardware) return false
                    when (val target = request.target) {
                        is EditorInfoHolder -> target.getView().run { !isAttachedToWindow || isHardwareAccelerated }
                        else -> true
                    }
                }
                else -> true
            }
        }
    }
}
