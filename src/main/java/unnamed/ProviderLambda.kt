/*
 * Zero-argument provider: kind 0 returns x() of the QB2 held in source's PY0 value; other kinds
 * create a BaseInputConnection for source's a_4 view with fullEditor false.
 */
package unnamed

import android.view.inputmethod.BaseInputConnection
import kotlin.jvm.internal.Lambda

class ProviderLambda(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun b(): Any? = when (kind) {
        0 -> ((source as PY0<*>).value as QB2).x()

        else -> BaseInputConnection((source as Sq2).a_4, false)
    }
}
