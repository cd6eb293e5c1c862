/*
 * UI events. ShowToast keeps no fields, so any two ShowToast instances are equal, the Int given to
 * the secondary constructor is not stored, and hashCode and toString return fixed values.
 */
package unnamed

import com.garvavia.diga.R

sealed interface UiEvent2 {
    // The toast always shows the generic error message.
    class ShowToast() : UiEvent2 {
        constructor(message: Int) : this()

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ShowToast) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return R.string.error_generic_message.hashCode()
        }

        override fun toString(): String {
            return "ShowToast(message=2132018064)"
        }
    }
}
