package unnamed

import com.garvavia.login.mobileNumberLogin.MobileNumberLoginViewModel
import java.time.LocalDate

/**
 * Sends the full phone number together with the date of birth currently held in the state.
 */
suspend fun MobileNumberLoginViewModel.postMobileNumberAndDob() {
	val mobileNumber = getFullPhoneNumber()
	val dob: LocalDate = state.value.data.dateOfBirth
	loginRepository.fetchByDate(mobileNumber, dob)
}
