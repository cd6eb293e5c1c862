package unnamed

import android.widget.CompoundButton
import android.widget.Switch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

// What the sign-up's optional permissions page (SignUpOptionalPermissionFragment) is written with.

/**
 * The page's privacy policy: its address (the terms' base URL, as the terms screen loads it for the
 * tenant and the app's language; null until loaded) and the page's one-off events.
 */
class PolicyViewModel(
    dispatcher: CoroutineDispatcher,
    tenantStore: FeaturesConfigCache,
    localeContext: LocaleContext,
    termsRepository: TermsRepository,
) : ViewModel() {
    @Volatile @JvmField var policyUrl: String? = null
    @JvmField val navigationEvents = MutableSharedFlow<NavigationEvent8>(extraBufferCapacity = 1)
    @JvmField val uiEvents = MutableSharedFlow<UiEvent2>(extraBufferCapacity = 1)

    init {
        val tenantId = tenantStore.tenantId() ?: TenantRegion.ODIGA.tenantId
        viewModelScope.launch(dispatcher) {
            runCatching { termsRepository.fetchTermsTitle(tenantId, localeContext.getLocale().language) }
                .onSuccess { policyUrl = it }
        }
    }
}

/** The app usage tracking switch: whether the account's user id is shared with the tracking. */
class SwitchButtonListener(private val fragment: SignUpOptionalPermissionFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.shareUserId = isChecked
    }
}

/** The data retention switch: whether the data are kept for the extended period. */
class DataRetentionListener(private val fragment: SignUpOptionalPermissionFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.extendedPeriod = isChecked
    }
}

/**
 * Continue on the optional permissions step: the switches as shown go to the form (the form outlives
 * the page's view, whose switches start off again when it is rebuilt).
 */
class ConsentActionObserver(private val kind: Int, private val fragment: SignUpOptionalPermissionFragment) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        if (value != SignUpStep.OPTIONAL_PERMISSION.positionInSignUpFlow) return
        val view = fragment.view ?: return
        fragment.viewModel.shareUserId = view.requireViewById<Switch>(R.id.switch_button).isChecked
        fragment.viewModel.extendedPeriod = view.requireViewById<Switch>(R.id.data_retention_switch).isChecked
        fragment.viewModel.permissionChecked = view.requireViewById<Switch>(R.id.doctor_report_switch).isChecked
    }
}

/** The privacy policy opens in the browser. */
class PolicyStateObserver(private val kind: Int, private val fragment: SignUpOptionalPermissionFragment) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        val event = value as NavigationEvent8.NavigateToBrowser
        fragment.consentListener.handleEffect(OpenExternalLink(event.url))
    }
}

/** Without the policy's address the page shows the generic error. */
class PolicyUiEventObserver(private val kind: Int, private val fragment: SignUpOptionalPermissionFragment) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        value as UiEvent2.ShowToast
        fragment.preferences.showErrorRes(R.string.error_generic_message)
    }
}
