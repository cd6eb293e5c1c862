package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as BottomSheetVisibilityState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheet(sheetState: BottomSheetVisibilityState) {
    // Returns only after hide returns.
    sheetState.hide()
}
