/*
 * Listens for taps in the pointer input scope while suspended, calling dismissSheet on each tap.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun dismissSheetCoroutine(scope: PointerInputScope, dismissSheet: () -> Unit) {
    scope.detectTapGestures(onTap = { dismissSheet() })
}
