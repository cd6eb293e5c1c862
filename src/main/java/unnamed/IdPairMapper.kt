package unnamed

import kotlin.jvm.internal.Lambda

class IdPairMapper(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun g(source: Any?): Any {
        val packed = (source as xT0).a
        // Low 32 bits go to the callback; the high 32 bits are kept with the low part set to 0.
        val low: Int = (packed and 0xffffffffL).toInt()
        // For example, 0x0000000500000007 gives 7 to the callback, and yT0.a gets 5 and 0.
        OffsetCallbacks.onOffsetChanged.g(low)
        return xT0(yT0.a((packed shr 32).toInt(), 0))
    }
}
