/*
 * When invoked, clears several fields of viewModel.state, passes ZW1 and ScrollerStopContinuation
 * to CK1.h, and then calls onComplete.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ResetStateAction(
    val viewModel: PagerViewModel,
    val onComplete: Function0<zx2>,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun b(): Any? {
        val controller = viewModel.state
        val item = controller.item()
        // size is read from item() before any field changes. With no item it stays null, and m
        // then receives oT0(0L).
        val size = if (item != null) {
            oT0(item.d())
        } else {
            null
        }

        val sourceIndex = controller.item()?.index
        val activeValue = controller.j
        // r takes j's value before j is set to null below, and this happens only when item() has
        // an index.
        if (sourceIndex != null) {
            controller.r.value = activeValue.value
            val offset = controller.offset()
            CK1.h(controller.b, null, null, ZW1(controller, offset, null), 3)
        }
        controller.l.value = hy1(0L)
        activeValue.value = null
        val packedValue = size?.a ?: 0L
        controller.m.value = oT0(packedValue)
        val scroller = controller.f
        CK1.h(scroller.b_3, null, null, ScrollerStopContinuation(scroller, null), 3)
        controller.n.value = null
        controller.o.value = null
        onComplete.b()
        return zx2.a
    }
}
