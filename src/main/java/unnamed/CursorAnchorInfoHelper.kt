/*
 * Attaches editor bounds info to a CursorAnchorInfo builder, using the same rectangle for both the
 * editor bounds and the handwriting bounds; this requires API 34.
 */
package unnamed

import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
object CursorAnchorInfoHelper {
    @JvmStatic
    fun applyEditorBounds(builder: CursorAnchorInfo.Builder, bounds: FloatRect): CursorAnchorInfo.Builder {
        // Each bounds gets its own PlatformRects.i conversion of bounds, and the builder that
        // setEditorBoundsInfo returns is passed back for chaining.
        return builder.setEditorBoundsInfo(
            CursorAnchorInfoBuilderHelper.a().setEditorBounds(PlatformRects.i(bounds))
                .setHandwritingBounds(PlatformRects.i(bounds)).build())
    }
}
