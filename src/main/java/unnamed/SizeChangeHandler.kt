package unnamed

import kotlin.jvm.internal.Lambda

// Scales the reported size by the fraction and stores it when it changes
class SizeChangeHandler(@JvmField val fraction: Float, @JvmField val sizeState: Ks1<Dd2>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun g(p1: Any?): Any? {
        val packedValue = (p1 as Dd2).a
        val w = Dd2.d(packedValue)
        val fraction = this.fraction
        val fw = w * fraction
        val fh = Dd2.b(packedValue) * fraction
        val sizeState = this.sizeState
        // The state is written only when a dimension differs. For a 200x100 size and fraction 0.5
        // it stores 100x50 once and leaves it unchanged on repeats.
        if (Dd2.d(sizeState.value.a) != fw || Dd2.b(sizeState.value.a) != fh) {
            val size = xt0.e(fw, fh)
            sizeState.value = Dd2(size)
        }
        return Unit
    }
}
