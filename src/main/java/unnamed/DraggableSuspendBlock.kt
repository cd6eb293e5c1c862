package unnamed

// No work is done here.
private suspend fun ReorderDragState.animateToResponse() {

}
