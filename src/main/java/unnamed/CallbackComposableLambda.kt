/*
 * Replays a DialogComposables.dialog call with captured arguments, so the composer can run the
 * same dialog again with its own Composer.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class CallbackComposableLambda(
    val content: () -> Unit,
    val enabled: ComposableSlot,
    val fittedHeight: Modifier,
    val minHeight: ComposableSlot,
    val scrollDismissEffect: ComposableSlot,
    val checkable: SurfaceShape,
    val elevation: Long,
    val focusedBackgroundColor: Long,
    val displayName: WindowConfig,
    val payload: Int,
    val tag: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The incoming slotValue is ignored. The changed flags are rebuilt from the captured payload
     * with bit 1 set and passed through ChangedBits.update, and tag is forwarded unchanged.
     */
    override fun invoke(composer: Composer, slotValue: Int) {
        DialogComposables.dialog(
            this.content,
            this.enabled,
            this.fittedHeight,
            this.minHeight,
            this.scrollDismissEffect,
            this.checkable,
            this.elevation,
            this.focusedBackgroundColor,
            this.displayName,
            composer,
            ChangedBits.update(this.payload or 1),
            this.tag
        )
    }
}
