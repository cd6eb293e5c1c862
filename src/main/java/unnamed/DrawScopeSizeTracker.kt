/*
 * Layout-coordinates callback that, on each call, writes the window origin mapped into local
 * coordinates and the layout size into two state flows.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.MutableStateFlow

internal class DrawScopeSizeTracker(
    private val offsetState: MutableStateFlow<Offset>,
    private val sizeState: MutableStateFlow<IntSize>
) : Function1<LayoutCoordinates, Unit> {

    override operator fun invoke(v: LayoutCoordinates) {
        v.windowToLocal(Offset.Zero).let { offsetState.value = it }
        v.size.let { sizeState.value = it }
    }
}
