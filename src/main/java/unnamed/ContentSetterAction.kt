/*
 * Semantics block that sets the contentAction key to a LabeledAction pairing tag with a
 * ScopedAction built from bridge, 0 and scope.
 */
package unnamed

import kotlin.Function1
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class ContentSetterAction(
    val tag: String,
    val bridge: ContextScope,
    val scope: LoadingController
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(f: SemanticsPropertyReceiver) {
        val action = ScopedAction(bridge, 0, scope)
        val properties = Logger3.delegatedProperties
        f.set(ActionKeys.contentAction, LabeledAction(tag, action))
    }
}
