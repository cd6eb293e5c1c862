/*
 * Stores every argument of one TextComposable call, including two flag words and a defaults mask,
 * as a two-argument composable function object that can rerun that call with a new Composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda

class TextStyleLambda(
    @JvmField val text: String,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val backgroundColor: Long,
    @JvmField val borderColor: Long,
    @JvmField val shape: rp2,
    @JvmField val textColor: Long,
    @JvmField val minLines: Int,
    @JvmField val softWrap: Boolean,
    @JvmField val overflow: Int,
    @JvmField val maxLines: Int,
    @JvmField val textStyle: TextStyle,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The changed parameter shadows the field, so this.changed is needed to read the stored flags,
     * which get their lowest bit set. changed1 and defaults are the stored fields, and the changed
     * value passed in is never used.
     */
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) = TextComposable(
        text,
        modifier,
        color,
        backgroundColor,
        borderColor,
        shape,
        textColor,
        minLines,
        softWrap,
        overflow,
        maxLines,
        textStyle,
        composer,
        updateChangedFlags(
            this.changed or 1,
        ),
        updateChangedFlags(
            changed1,
        ),
        defaults,
    )
}
