package unnamed

suspend fun hideSheet(sheetState: BottomSheetVisibilityState) {
    // Returns only after hide returns.
    sheetState.hide()
}
