/*
 * A Compose MutableState that also exposes an EqualityChecker for its value type.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal interface ValueSource2<T> : MutableState<T> {
    fun getState(): EqualityChecker<T>
}
