/*
 * Provides an effect lambda that registers a launcher with the registry under key and stores it in
 * holder.launcher. It returns a LauncherDisposer for holder, and the result callback it registers
 * is built from stateOwner.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class StateHolderFactory(
    val holder: LauncherHolder<Any?>,
    val factory: LauncherRegistry,
    val key: String?,
    val initializer: LauncherContract<Any?, Any?>,
    val stateOwner: MutableState<*>,
) : Lambda<Any?>(1),
    Function1<DisposeScope, Any?> {
    override fun invoke(scope: DisposeScope): Any? {
        val savedstate = ResultCallback(0, stateOwner)
        holder.launcher = factory.register(
            key,
            initializer,
            savedstate,
        )
        return LauncherDisposer(holder)
    }
}
