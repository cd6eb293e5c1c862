/*
 * A no-argument callback that flips the expanded flag and marks the owner as changed. Every toggle
 * counts as a change, even one back to the starting value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ToggleLambda(
    val expandedState: MutableState<Boolean>,
    val owner: ChangeTracker,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        val state = expandedState
        state.value = !state.value
        owner.hasChanges = true
    }
}
