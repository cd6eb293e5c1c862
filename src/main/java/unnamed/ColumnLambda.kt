/*
 * Stores the arguments of a LabeledColumn call so the call can be kept as a (Composer?, Int)
 * lambda and run later.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class ColumnLambda(
    val label: ComposableLambda,
    val modifier: Modifier.Companion,
    val valueProvider: ComposableLambda,
    val placeholder: ComposableLambda,
    val weight: Float,
    val shape: Shape,
    val colors: ColorSet,
    flags: Int
) : (Composer?, Int) -> Unit {

    /**
     * Each call passes the stored values with the current composer.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // The flags passed on come from o9.m(7), not from changed.
        val changedFlags = o9.m(7)
        LabeledColumn(
            label, 
            modifier, 
            valueProvider, 
            placeholder, 
            weight, 
            shape, 
            colors, 
            composer, 
            changedFlags
        )
    }
}
