/*
 * Wraps one Compose Rect in an EditorBoundsInfo, used as both the editor and the handwriting
 * bounds, and attaches it to the caller's CursorAnchorInfo builder, which is returned so calls can
 * be chained.
 */
package unnamed

import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRectF

object EditorBoundsInfoHelper {
    fun applyEditorBounds(
        builder: CursorAnchorInfo.Builder,
        editorBounds: Rect
    ): CursorAnchorInfo.Builder {
        val editorBoundsInfoImpl =
            EditorBoundsInfo.Builder()
                .setEditorBounds(editorBounds.toAndroidRectF())
                .setHandwritingBounds(editorBounds.toAndroidRectF())
                .build()
        builder.setEditorBoundsInfo(editorBoundsInfoImpl)
        return builder
    }
}
