package unnamed

import kotlin.jvm.internal.Lambda

internal class LongValueCollector(
    val sink: OffsetSink,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // Kind 0 forwards a packed offset; any other kind forwards the change's delta and then consumes the change.
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A value of any other type here throws ClassCastException.
                val packedValue = (value as PackedOffset).packedValue
                sink.acceptOffset(packedValue) }
            else -> {
                val change = value as FlagStateHolder
                val delta = FlagStateDeltas.computeDelta(change, false)
                sink.acceptDelta(delta)
                // The change is consumed only after its delta has reached the sink.
                change.consume() }
        }
        return Unit
    }
}
