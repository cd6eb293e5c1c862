/*
 * A one-argument function that builds a Material 3 SheetState from an initial sheet value. The
 * skip-partial-expansion flag, the density and the value-change check are fixed when the function
 * is created.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalMaterial3Api::class)
internal class ItemFactoryFunction(
    val skipPartiallyExpanded: Boolean,
    val density: Density,
    val confirmValueChange: (SheetValue) -> Boolean,
) : Lambda<SheetState>(1),
    (SheetValue) -> SheetState {
    override fun invoke(initialValue: SheetValue): SheetState =
        SheetState(skipPartiallyExpanded, density, initialValue, confirmValueChange)
}
