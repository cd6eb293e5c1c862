/*
 * Holds the name for the biometric login view, empty by default.
 */
package unnamed

data class BiometricLoginViewState(
    val name: String = "",
)
