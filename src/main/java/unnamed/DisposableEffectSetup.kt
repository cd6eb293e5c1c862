/*
 * Matches the DisposableEffect body signature: each call ignores its scope argument and returns a
 * new DisposableVisibilityCleanup built from the captured coroutine scope, visibility flag, dialog
 * state holder and owner.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class DisposableEffectSetup(
	val scope: CoroutineScope, val visibleState: MutableState<Boolean>, val stateHolder: MutableState<DialogState>, val owner: ResetStateAction
) : (DisposableEffectScope) -> DisposableEffectResult {
	override fun invoke(p: DisposableEffectScope): DisposableEffectResult = DisposableVisibilityCleanup(
			scope, visibleState, stateHolder, owner
		)

}
