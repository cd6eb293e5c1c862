/*
 * While state.ready() is false it launches nothing and returns false; otherwise it starts
 * ReadyStateLaunch in scope and returns true.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LaunchIfReady(
    val state: LaunchableState,
    val scope: ComposeCoroutineScope
) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        if (!state.ready()) {
            return false
        }
        Launchers.launch(scope, null, null, ReadyStateLaunch(state, null), 3)
        return true
    }
}
