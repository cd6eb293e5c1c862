/*
 * A single lambda type whose kind selects its behaviour. Kind 0 logs a semantics receiver and
 * returns Unit, kind 1 returns its argument, and any other kind formats an IndexedLabel.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ChoiceFunction(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            Logger3.log(p1 as SemanticsPropertyReceiver, 0)
            Unit
        }
        1 -> p1
        else -> {
            // The label is invoked to get its text. For example, index 2 with the label text
            // "Save" gives position 2: 'Save'.
            val (index, label) = p1 as IndexedLabel
            "position $index: '${label()}'"
        }
    }

    companion object {
        val Sink = ChoiceFunction(1, 0)
        val Identity = ChoiceFunction(1, 1)
        val PositionLabel = ChoiceFunction(1, 2)
    }
}
