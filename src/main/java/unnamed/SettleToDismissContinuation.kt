package unnamed

/**
 * Settles the sheet's draggable state using the given release velocity.
 */
private suspend fun BottomSheetState.settleToDismiss(velocity: Float) {
    draggableState.settle(velocity)
}
