/*
 * Semantics block that calls Logger3.g with 0, then Logger3.e with label, on the receiver.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLabelSetter(val label: String) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(f: SemanticsPropertyReceiver) {
        Logger3.g(f, 0)
        Logger3.e(f, label)
    }
}
