package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates as LayoutCoordinates2
import androidx.compose.ui.unit.IntSize as IntSizeValue
import kotlinx.coroutines.flow.MutableStateFlow

internal class DrawScopeSizeTracker(
    private val offsetState: MutableStateFlow<Offset>,
    private val sizeState: MutableStateFlow<IntSizeValue>
) : Function1<LayoutCoordinates2, Unit> {

    override operator fun invoke(v: LayoutCoordinates2) {
        // Stores where the window origin falls in this layout's local coordinates, then the size.
        v.windowToLocal(Offset.Zero).let { offsetState.value = it }
        v.size.let { sizeState.value = it }
    }
}
