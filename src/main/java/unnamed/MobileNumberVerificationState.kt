package unnamed

import androidx.annotation.StringRes

/** The SMS code screen: the number and birth date the code was sent for, the typed code, its error. */
data class MobileNumberVerificationState(
    val mobileNumber: String = "",
    val dateOfBirth: String = "",
    val accessCode: String = "",
    @StringRes val errorMessage: Int? = null,
    val shouldEnableActionButton: Boolean = false,
)
