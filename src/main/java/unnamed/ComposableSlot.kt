package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposableSlot(
    val content: SlotContent<Any?>,
    val parameter: Any?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only a skipped recomposition succeeds; rendering the content always fails
        if ((changed and 3) != 2 || !composer.skipping) {
            throw NullPointerException()
        }
        // Leaves the previously composed output of this group unchanged.
        composer.skipToGroupEnd()
    }
}
