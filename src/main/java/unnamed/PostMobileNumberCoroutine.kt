package unnamed

import java.time.LocalDate

/**
 * Sends the full phone number together with the date of birth currently held in phoneInput.
 */
suspend fun MobileNumberLoginViewModel.postMobileNumberAndDob() {
	val mobileNumber = getFullPhoneNumber()
	val dob: LocalDate = phoneInput.value.value.dateOfBirth
	loginRepository.fetchByDate(mobileNumber, dob)
}
