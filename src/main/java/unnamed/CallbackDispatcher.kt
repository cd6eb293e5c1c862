package unnamed

class CallbackDispatcher(val id: Int, val captured: Any?) : (Any?) -> Unit {

    override fun invoke(args: Any?) {
        // The id decides the types of captured and args. A mismatch throws ClassCastException.
        when (this.id) {
            0 -> {
                // The pointer position is read but not used
                val position = (args as PointerPosition).packedValue
                val node = this.captured as GestureNode

                // Invoke the tap callback if one is set
                node.onTapCallback?.invoke()

            }
            1 -> {
                val receiver = args as SemanticsTarget
                LogRequestEncoder.applyLabel(receiver, this.captured as String)
                LogRequestEncoder.applyKind(receiver, 5)
            }
            else -> {
                // Any id other than 0 or 1 lands here. The throwable is cast but never passed on.
                val error = args as Throwable
                (this.captured as () -> Any?).invoke()
            }
        }
    }
}
