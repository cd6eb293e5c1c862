/*
 * Holds two optional keyboard-action callbacks with identity-based equality: two instances are
 * equal only when each slot holds the same lambda object or both slots are null.
 */
package unnamed

import androidx.compose.foundation.text.KeyboardActionScope

data class SheetCallbacks(
    val onClear: ((KeyboardActionScope) -> Unit)? = null,
    val onApply: ((KeyboardActionScope) -> Unit)? = null
) {
    // Callbacks compare by identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SheetCallbacks) return false
        return onClear === other.onClear && onApply === other.onApply
    }

    // 923521 == 31^4
    override fun hashCode(): Int =
        ((onClear?.hashCode() ?: 0) * 923521 + (onApply?.hashCode() ?: 0)) * 31

    companion object {
        /**
         * Equals any instance built with both callbacks null, since null === null.
         */
        val DEFAULT = SheetCallbacks(
            onClear = null,
            onApply = null
        )
    }
}
