/*
 * Function object that either runs content inside ProvideColorAndTextStyle with a stored colour
 * and text style, or skips it.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda

class StyledContentLambda(
    @JvmField val color: Long,
    @JvmField val textStyle: TextStyle,
    @JvmField val content: Function2<Composer, Int, Unit>,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Skips only when the low two bits of changed equal 2 and the composer is skipping, e.g. 6 and
     * 3 = 2. Otherwise content gets flags 0.
     */
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) = ((changed and 3) == 2 && composer.skipping).let {
        if (it) {
            composer.skipToGroupEnd()
        } else {
            ProvideColorAndTextStyle(
                color,
                textStyle,
                content,
                composer,
                0,
            )
        }
    }
}
