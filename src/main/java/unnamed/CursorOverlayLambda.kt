/*
 * Composable callable that lays out cursor annotations through CursorLayoutPolicy, then adds a
 * selection handle and, in cursor mode, a cursor handle, both gated by enabled.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

internal class CursorOverlayLambda(
    private val cursorState: EditorInfoHolder,
    private val cursorInfo: TextFieldState,
    private val enabled: Boolean,
    private val onMarkerClick: (ClickableMarker) -> Unit,
    private val renderer: CursorAnnotationRendererStrategy,
    private val theme: CursorPayloadStyle,
    private val density: Density,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        Layout(
            modifier = Modifier,
            measurePolicy = CursorLayoutPolicy(
                cursorInfo,
                onMarkerClick,
                renderer,
                theme,
                density,
                flags
            )
        )

        // True only when a handle mode is set and enabled is true, with an attached layout result;
        // the earlier null check guards the !!.
        val showSelectionHandle = cursorInfo.handleState != SelectionMode.None &&
            cursorInfo.layoutResult != null &&
            cursorInfo.layoutResult!!.isAttached && enabled
        // Always composed; visibility goes through the flag instead of skipping the call.
        SelectionHandle(
            cursorState,
            showSelectionHandle
        )

        if (cursorInfo.handleState == SelectionMode.Cursor &&
            enabled
        ) {
            CursorHandle(cursorState)
        }
    }
}
