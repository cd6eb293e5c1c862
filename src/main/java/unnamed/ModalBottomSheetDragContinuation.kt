package unnamed

/**
 * Passes the drag offset on unchanged and discards the mapper's result.
 */
fun ModalBottomSheetDragContinuation(onOffsetChange: Mapper<Float, Unit>, dragOffset: Float) {
    onOffsetChange.invoke(dragOffset)
}
