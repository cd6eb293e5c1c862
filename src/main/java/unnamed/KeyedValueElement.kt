/*
 * Modifier element that carries a value bound to a ProvidableModifierLocal key.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ProvidableModifierLocal

internal interface KeyedValueElement<T> : Modifier.Element {
    val key: ProvidableModifierLocal<T>
    val value: T
}
