/*
 * Zero-argument lambda whose result depends on kind: 0 reads a data source through two provider
 * casts, 1 builds a LazyListBuilder from a function, and any other value converts 125 dp to
 * pixels.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class StateSupplier(val kind:Int, val captured:Any?) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> ((captured as ValueProvider4).value as ValueProvider1).dataSource
            1 -> LazyListBuilder((captured as TimeInputSelectionFactory).value as Function1<Any?, Any?>)
            else -> (captured as Density).dpToPx(125)
        }
    }
}
