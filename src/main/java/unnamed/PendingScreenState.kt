/*
 * Holds an observable error value starting at null, created after StateThreadCheck.verify runs.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PendingScreenState {
	val errorState: MutableState<Any?>

	init {
		StateThreadCheck.verify()
		errorState = mutableStateOf(null)
	}
}
