package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * The sign-up form shared by its pages (activity-scoped): what each page entered and whether it
 * passes the page's check.
 */
class SignUpFragmentViewModel : ViewModel() {
    @JvmField var firstName = ""
    @JvmField var lastName = ""
    @JvmField var formValid = false

    /** The date of birth as typed (dd.MM.yyyy) when it is well-formed, else "". */
    @JvmField var birthDay = ""

    /** Whether the date of birth page lets the flow go on (well-formed and over 18). */
    @JvmField var canProceed = false

    /** The e-mail address as typed on the e-mail page, and whether it is one. */
    @JvmField var email = ""
    @JvmField var isEmailValid = false

    /** The password as typed on the password page. */
    @JvmField var password = ""

    /** Whether the password page lets the flow go on (a valid password, confirmed, online). */
    @JvmField var submitEnabled = false

    /** The optional permissions page's consents: app usage tracking, data kept longer, the doctor's report. */
    @JvmField var shareUserId = false
    @JvmField var extendedPeriod = false
    @JvmField var permissionChecked = false

    private val nameValidState = MutableLiveEvent<Boolean>()
    private val nextEnabled = MutableLiveEvent<Boolean>()
    private val dateFormatValid = MutableLiveEvent<Boolean>()
    /** The position of the step whose continue was pressed (SignUpFragment sets it). */
    @JvmField var currentStep: MutableLiveEvent<Int>? = MutableLiveEvent()

    /** A destination of the sign-up's graph that a page asks SignUpFragment to open (created on first use). */
    @JvmField var formEvent: MutableLiveEvent<Int>? = null

    /** The e-mail verification session as last created or polled, which the verification page shows. */
    @JvmField val sessionEvent = MutableLiveEvent<SignUpSessionStatus>()

    /** The date of birth as the verification session takes it. */
    @JvmField val dateFormatter = BirthDateFormatter()

    /** Whether the page of the step at [position] lets the flow go on, as the pages keep it in the form. */
    fun canAdvance(position: Int): Boolean = when (SignUpStep.getValue(position)) {
        SignUpStep.NAME -> formValid
        SignUpStep.DATE_OF_BIRTH -> canProceed
        SignUpStep.EMAIL -> isEmailValid
        SignUpStep.PASSWORD -> submitEnabled
        else -> true
    }

    fun getNameValidState(): LiveData<Boolean> = nameValidState

    fun setNameValid(valid: Boolean) {
        nameValidState.value = valid
    }

    fun updateDateFormatValid(valid: Boolean) {
        dateFormatValid.value = valid
    }

    /** Whether the typed date of birth has the dd.MM.yyyy form. */
    fun getDateFormatValid(): LiveData<Boolean> = dateFormatValid

    /** The position of the step whose continue was pressed. */
    fun events(): LiveData<Int> = currentStep!!

    /** The pressed step, as the e-mail page reads it. */
    fun getEvents(): LiveData<Int> = currentStep!!

    /** The same pressed step, on which the password page shows its errors. */
    fun getPasswordValidityMutable(): LiveData<Int> = currentStep!!

    /** Whether the flow's continue button is on. */
    fun getNextEnabled(): LiveData<Boolean> = nextEnabled

    fun setNextEnabled(enabled: Boolean) {
        nextEnabled.value = enabled
    }

    companion object {
        /** An e-mail address (the platform's pattern, as the log-in checks it). */
        @JvmField
        val EMAIL_PATTERN: Pattern = EmailPatterns.PATTERN

        /** Eight characters or more, with a lower-case letter, an upper-case letter and a digit. */
        @JvmField
        val PASSWORD_PATTERN: Pattern = Pattern.compile("^(?=.*\\p{Ll})(?=.*\\p{Lu})(?=.*\\d).{8,}$")

        /** Letters, with single spaces, hyphens or apostrophes between them (e.g. "Anna-Lena", "O'Neil"). */
        private val NAME_PATTERN = Regex("\\p{L}+(?:[ '\\-]\\p{L}+)*")

        @JvmStatic
        fun isValidName(name: String): Boolean = NAME_PATTERN.matches(name.trim())
    }
}

/** A date of birth as the page keeps it (dd.MM.yyyy) in the service's form (yyyy-MM-dd). */
class BirthDateFormatter {
    @Throws(ParseException::class)
    fun formatDate(date: String): String {
        val typed = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).apply { isLenient = false }
        return SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(typed.parse(date)!!)
    }
}
