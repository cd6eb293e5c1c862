/*
 * Sealed navigation event with a single NavigateBack singleton whose equality matches any
 * NavigateBack instance and whose fixed hash code stays consistent with that.
 */
package unnamed

sealed interface NavigationEvent32 {
    /**
     * Event to navigate back
     */
    object NavigateBack : NavigationEvent32 {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NavigateBack) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = -1185713316

        override fun toString(): String = "NavigateBack"
    }
}
