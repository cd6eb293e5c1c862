/*
 * Enabled state readable directly or observed as a StateFlow.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface ObservableToggle {

    val isEnabled: Boolean
    val enabledFlow: StateFlow<Boolean>

}
