package com.garvavia.login.mobileNumberLogin

import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.Country
import unnamed.CountryCodeOption
import unnamed.DataRepository
import unnamed.EmptyValues
import unnamed.LoadingState
import unnamed.LogWriter
import unnamed.LoginEvent
import unnamed.MobileNumberLoginEvent
import unnamed.PhoneLoginState
import unnamed.StateResult
import unnamed.StateValue
import unnamed.UpdateSuccess
import unnamed.observeSessionStateJob
import unnamed.sessionStates
import unnamed.onActionButtonClickedCoroutine
import unnamed.postMobileNumberAndDob

/**
 * The mobile-number log-in (the number and the birth date, before the SMS code screen). Written from
 * its callers (PhoneInputViewModel is its other version): the number is valid as the app checks one
 * (libphonenumber, for the chosen country), the country's calling code is set and nothing is loading.
 */
@HiltViewModel
class MobileNumberLoginViewModel @Inject constructor(
    val appState: LogWriter,
    val dispatcher: CoroutineDispatcher,
    val loginRepository: DataRepository,
) : BaseViewModel<PhoneLoginState>(appState) {

    /** The number as typed, without the calling code. */
    var phoneInput: String = ""

    var countryCode: String = "ch" // Default to Switzerland

    /** The screen's one-off events: the number to confirm, messages, the way to the code screen. */
    val navigationEvents = MutableSharedFlow<Any>(extraBufferCapacity = 7)

    init {
        val countries = Country.countries.value
        val selected = countries.first { it.code == countryCode }
        state = MutableStateFlow(
            StateValue(
                PhoneLoginState(
                    selected.sample, "", selected.dialCode,
                    countries.map { CountryCodeOption(it.code, it.flagResId, it.displayName, it.dialCode) },
                    LocalDate.now(), false,
                ),
                EmptyValues,
            )
        )
        viewModelScope.launch(dispatcher) { observeSessionStateJob() }
    }

    fun getFullPhoneNumber(): String {
        // The dial prefix of countryCode goes directly in front of the national significant
        // number, with no separator.
        val national = try {
            val util = PhoneNumberUtil.getInstance()
            util.getNationalSignificantNumber(util.parse(phoneInput, countryCode.uppercase()))
        } catch (e: NumberParseException) {
            phoneInput
        }
        return "${Country.countries.value.firstOrNull { it.code == countryCode }?.dialCode}$national"
    }

    fun onCountryCodeChanged(code: String) {
        countryCode = code
        val country = Country.countries.value.first { it.code == code }
        updateState(state = state.value.data.copy(countryCallingCode = country.dialCode, mobileNumberFormat = country.sample))
    }

    fun onMobileNumberChanged(number: String) {
        phoneInput = number
        updateState()
    }

    fun onDateOfBirthChanged(date: LocalDate) = updateState(state = state.value.data.copy(dateOfBirth = date))

    fun onActionButtonClicked() {
        viewModelScope.launch(dispatcher) { onActionButtonClickedCoroutine() }
    }

    /**
     * The number was confirmed: the code is asked for (still loading), and once it is sent the code
     * screen follows; a failure is shown by the session's collector (SessionStateCollector).
     */
    fun onPhoneNumberConfirmed() {
        val birthDate = state.value.data.dateOfBirth
        viewModelScope.launch(dispatcher) {
            val events = mutableListOf<LoginEvent>()
            // Collects in the sender's thread from before the post, so every event of it is in when it ends.
            val watch = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { loginRepository.sessionStates().collect { events += it } }
            postMobileNumberAndDob()
            watch.cancel()
            updateState()
            if (LoginEvent.WAIT_FOR_OTP in events) {
                navigationEvents.emit(MobileNumberLoginEvent.NavigateToVerification(getFullPhoneNumber(), birthDate.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))))
            }
        }
    }

    /** The number was not confirmed: the form is editable again. */
    fun onConfirmationDismissed() = updateState()

    fun updateState(event: StateResult = UpdateSuccess(false), state: PhoneLoginState = this.state.value.data) {
        // The form is valid once the phone number and calling code are filled in and nothing is loading.
        this.state.value = StateValue(
            state.copy(
                mobileNumber = phoneInput,
                shouldEnableActionButton = isValid(phoneInput) && state.countryCallingCode.isNotBlank() && event !is LoadingState,
            ),
            event,
        )
    }

    /** As PhoneNumberFragment checks a number: valid for the chosen country's numbering plan. */
    private fun isValid(phone: String): Boolean = try {
        val util = PhoneNumberUtil.getInstance()
        util.isValidNumber(util.parse(phone, countryCode.uppercase()))
    } catch (e: NumberParseException) {
        false
    }
}
