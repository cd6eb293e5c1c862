/*
 * Continuation frame for xt0.f. u stores the resumed result in q, sets the sign bit of r to mark a
 * resumption, and re-enters xt0.f with itself. The no-argument constructor always throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "androidx.compose.material.AnchoredDraggableKt", f = "AnchoredDraggable.kt", l = [737], m = "restartable")
class M7<I> : iV {
    @JvmField
    var q: Any? = null

    @JvmField
    var r: Int = 0

    override fun u(result: Any?): Any? {
        this.q = result
        r = r or Int.MIN_VALUE
        return xt0.f(null, null, this)
    }

    constructor() : super(null) {
        throw NullPointerException()
    }

    constructor(v: Continuation<*>?) : super(v)
}
