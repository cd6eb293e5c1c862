/*
 * Binds consent options state and a modifier so ConsentOptions can be invoked later as one call.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScreenContentInvoker(
	private val state: ConsentOptionsState,
	private val modifier: Modifier
) {
	@Composable
	operator fun invoke() {
		ConsentOptions(state, modifier)
	}
}
