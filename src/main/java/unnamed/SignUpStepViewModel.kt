package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The sign-up flow's position (activity-scoped, shared by SignUpFragment and the troubleshoot
 * screen): the step shown, as SignUpStep positions (0 before a step is chosen), and the toolbar title.
 */
class SignUpStepViewModel : ViewModel() {
    @JvmField val title = MutableLiveData<String>()
    @JvmField val stepState = MutableLiveData(0)

    fun goToStep(step: Int) {
        stepState.value = step
    }
}
