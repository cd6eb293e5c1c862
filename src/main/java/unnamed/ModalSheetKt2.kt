package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import kotlinx.coroutines.launch

/**
 * Modal bottom sheet that is shown while [visible] is true.
 *
 * @param visible whether the sheet is shown.
 * @param skipPartiallyExpanded controls how the sheet may be dismissed.
 * @param header drag handle of the sheet.
 * @param onDismiss the callback for dismissal.
 * @param sheetContent content of body.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun ModalSheetKt(
    visible: Boolean,
    skipPartiallyExpanded: Boolean = true,
    header: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() },
    onDismiss: () -> Unit,
    sheetContent: @Composable () -> Unit
) {
    // When skipPartiallyExpanded is false, changes to Hidden are refused, so the user can't swipe
    // the sheet away.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { skipPartiallyExpanded || it != SheetValue.Hidden }
    )
    val scope = rememberCoroutineScope()
    // Kept apart from visible so the sheet stays composed while the hide animation runs.
    var showSheet by remember { mutableStateOf(false) }
    // Keeps the sheet in the composition until it has been hidden.
    LaunchedEffect(visible) {
        if (visible) {
            showSheet = true
        } else {
            // Uses the remembered scope rather than the effect's. showSheet clears whether hide
            // finishes or is cancelled.
            scope.launch { modalBottomSheetState.hide() }.invokeOnCompletion { showSheet = false }
        }
    }
    if (showSheet) {
        // Content insets are zeroed; status bar space comes from statusBarsPadding on the sheet
        // itself.
        ModalBottomSheet(
            onDismissRequest = { if (skipPartiallyExpanded) onDismiss() },
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .statusBarsPadding(),
            sheetState = modalBottomSheetState,
            dragHandle = header,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = skipPartiallyExpanded)
        ) {
            sheetContent()
        }
    }
}
