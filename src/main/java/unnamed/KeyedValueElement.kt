package unnamed

import androidx.compose.ui.Modifier

/**
 * A modifier element carrying a value together with its typed key.
 */
internal interface KeyedValueElement<T> : Modifier.Element {
    val key: IP1<T>
    val value: T
}
