package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as ModalBottomSheetState
import androidx.compose.material3.SheetValue
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalMaterial3Api::class)
internal class ItemFactoryFunction(
    val skipPartiallyExpanded: Boolean,
    val density: Density,
    val confirmValueChange: (SheetValue) -> Boolean,
) : Lambda<ModalBottomSheetState>(1),
    (SheetValue) -> ModalBottomSheetState {
    /**
     * Each call builds a new sheet state. Only the initial value changes between calls.
     */
    override fun invoke(initialValue: SheetValue): ModalBottomSheetState =
        ModalBottomSheetState(skipPartiallyExpanded, density, initialValue, confirmValueChange)
}
