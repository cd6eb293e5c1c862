/*
 * Calls EU.a with the stored state, onDismiss, modifier and config, casting the first argument to
 * Composer and passing changedFlags with bit 1 set through o9.m.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposableHolder(
    val state: OU,
    val onDismiss: Function0<zx2>,
    val modifier: Modifier,
    val config: TX0,
    val changedFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun p(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        val updatedFlags = o9.m(changedFlags or 1)
        EU.a(state, onDismiss, modifier, config, composer, updatedFlags)
        return zx2.a
    }
}
