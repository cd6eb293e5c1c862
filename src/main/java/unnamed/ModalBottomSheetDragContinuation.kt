/*
 * Forwards the drag offset unchanged to the offset-change callback.
 */
package unnamed

fun ModalBottomSheetDragContinuation(onOffsetChange: Function1<Float, Unit>, dragOffset: Float) {
    onOffsetChange.invoke(dragOffset)
}
