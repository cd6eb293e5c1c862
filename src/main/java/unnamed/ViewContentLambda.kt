/*
 * A composable lambda that calls SurfaceButton again with the content, modifier, enabled state,
 * colors, typography and flags it captured.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ViewContentLambda(
    @JvmField
    val content: () -> Unit,
    @JvmField
    val modifier: Modifier,
    @JvmField
    val enabled: Boolean,
    @JvmField
    val colors: ButtonColors2,
    @JvmField
    val typography: ComposableLambdaImpl,
    @JvmField
    val changedFlags: Int,
    @JvmField
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        SurfaceButton(
            content,
            modifier,
            enabled,
            colors,
            typography,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
