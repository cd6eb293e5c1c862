/*
 * Offers a composition helper that returns a caller-supplied ImageLoader unchanged or builds one
 * from LocalContext. The built loader is remembered in the composition and rebuilt only when the
 * context instance changes.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.platform.LocalContext

object ImageLoaderDefaults {

    @JvmField
    val ZERO_CONSTRAINTS: Long = ConstraintsFactory.create(0, 0, 0, 0)

    @JvmField
    val defaultImageLoaderHolder = StaticLocal(ImageLoaderLocalDefault.INSTANCE)

    @JvmStatic
    fun rememberImageLoader(imageLoader: ImageLoader?, composer: Composer): ImageLoader {
        composer.startReplaceableGroup(1087186730)
        // The early return closes the outer group itself, so start and end calls stay balanced on
        // both paths.
        if (imageLoader != null) {
            composer.endReplaceableGroup()
            return imageLoader
        }
        val context = composer.consume(LocalContext) as Context
        composer.startReplaceableGroup(-1245195153)
        val invalid = composer.changedInstance(context) or composer.changedInstance(imageLoader)
        var remembered = composer.rememberedValue()
        if (invalid || remembered === Composer.Empty) {
            val builder = ImageLoader.Builder(context)
            builder.baseLoader = imageLoader
            remembered = builder.build()
            composer.updateRememberedValue(remembered)
        }
        val loader = remembered as ImageLoader
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return loader
    }
}
