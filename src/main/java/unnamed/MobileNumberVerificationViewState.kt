/*
 * Immutable screen state that defaults to empty inputs, no error and a disabled action button.
 */
package unnamed

data class MobileNumberVerificationViewState(
    val mobileNumber: String = "",
    val dateOfBirth: String = "",
    val accessCode: String = "",
    val errorMessage: Int? = null,
    val shouldEnableActionButton: Boolean = false,
)
