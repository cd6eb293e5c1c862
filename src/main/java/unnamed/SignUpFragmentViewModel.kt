package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * The sign-up form shared by its pages (activity-scoped): what each page entered and whether it
 * passes the page's check.
 */
class SignUpFragmentViewModel : ViewModel() {
    @JvmField var firstName = ""
    @JvmField var lastName = ""
    @JvmField var formValid = false

    private val nameValidState = MutableLiveEvent<Boolean>()
    private val nextEnabled = MutableLiveEvent<Boolean>()

    fun getNameValidState(): LiveData<Boolean> = nameValidState

    fun setNameValid(valid: Boolean) {
        nameValidState.value = valid
    }

    /** Whether the flow's continue button is on. */
    fun getNextEnabled(): LiveData<Boolean> = nextEnabled

    fun setNextEnabled(enabled: Boolean) {
        nextEnabled.value = enabled
    }

    companion object {
        /** Letters, with single spaces, hyphens or apostrophes between them (e.g. "Anna-Lena", "O'Neil"). */
        private val NAME_PATTERN = Regex("\\p{L}+(?:[ '\\-]\\p{L}+)*")

        @JvmStatic
        fun isValidName(name: String): Boolean = NAME_PATTERN.matches(name.trim())
    }
}
