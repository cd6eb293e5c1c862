package com.garvavia.ui.main.mainContainer

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.garvavia.diga.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import unnamed.ConsentState
import unnamed.CredentialState
import unnamed.CredentialStatus
import unnamed.DeeplinkRouter
import unnamed.LocaleContext
import unnamed.SettingsManager
import unnamed.EmptyState
import unnamed.MessageSyncViewModel
import unnamed.RichNotificationUiModel
import unnamed.StateValue
import unnamed.ToastPresenter
import unnamed.AppVersionChecker
import unnamed.BiometricSettingsTracker
import unnamed.BiometricSupport
import unnamed.DataRepository
import unnamed.DataStorage
import unnamed.DateTimeHelper
import unnamed.EventLogger2
import unnamed.FeatureFlag
import unnamed.FeatureToggleSync
import unnamed.LogWriter
import unnamed.ObservableToggle
import unnamed.PreferencesRepository
import unnamed.SeriesWarningFactory

/**
 * The names MainContainerViewModel gives the app's classes it is handed.
 */
typealias FeatureFlags = AppVersionChecker
typealias IRemoteFeatureTogglesProvider = FeatureToggleSync
typealias RemoteFeature = FeatureFlag
typealias LoginRepository = DataRepository
typealias BiometricAnalytics = BiometricSettingsTracker
typealias HealthHintMapper = SeriesWarningFactory
typealias UserDataStore = PreferencesRepository
typealias DateProvider = DateTimeHelper
typealias ConnectionManager = ObservableToggle
typealias LogHandler = LogWriter
typealias EventTracker = EventLogger2
typealias SessionDataStore = DataStorage
typealias MeasurementPreferencesProvider = PreferencesRepository
typealias StorageProvider = DataStorage

// The names MainContainerFragment reads the view models and its screen by.

val SettingsManager.state: CredentialState
    get() = if (getConsentState() == ConsentState.AGREED) CredentialState.STORED else CredentialState.EMPTY

/** A deep link the activity was opened with goes to the router. */
fun DeeplinkRouter.handleDeeplinkUri(fragmentManager: FragmentManager, uri: Uri) = route(uri)

/** A published state's data under the fragment's name for it. */
val <T> StateValue<T>.body: T
    get() = data

val MainContainerUiState.chatBadgeCount: Int
    get() = unreadChatCount

val MainContainerUiState.discoverBadgeCount: Int
    get() = unviewedHintsCount

val BiometricSupport.isSupported: Boolean
    get() = checkAvailability() == CredentialStatus.AVAILABLE

/** A toggle by its name or key; one the app doesn't know is off. */
fun IRemoteFeatureTogglesProvider.isEnabled(key: String): Boolean =
    RemoteFeature.entries.firstOrNull { it.name.equals(key, ignoreCase = true) || it.key == key }
        ?.let { isEnabled(it) } ?: false

fun LogHandler.log(e: Throwable) = logError(e)

/** The rich notification's texts come from the app's context. */
val LocaleContext.resourceProvider: Context
    get() = context

val RichNotificationUiModel.title: String?
    get() = heading

/** The shared view model's state; its start-up sync runs without a loading state. */
val MessageSyncViewModel.viewState get() = state

val EmptyState.isSynchronizing: Boolean
    get() = false

/** The snackbar of a message of the main container. */
fun ToastPresenter.show(@StringRes message: Int) = showInfoRes(message)

fun Fragment.showLoadingView() {
    view?.findViewById<View>(R.id.main_loading_view)?.visibility = View.VISIBLE
}

fun Fragment.hideLoadingView() {
    view?.findViewById<View>(R.id.main_loading_view)?.visibility = View.GONE
}

/** What the main container does for each of its view model's actions. */
fun MainContainerUiAction.handle(fragment: MainContainerFragment) {
    when (this) {
        is MainContainerUiAction.SelectBottomMenuItem ->
            fragment.view?.findViewById<BottomNavigationView>(R.id.activity_bottom_menu)?.selectedItemId = bottomMenuItem

        MainContainerUiAction.PerformBack -> fragment.requireActivity().onBackPressed()
        MainContainerUiAction.BiometricLoginSuccess ->
            ToastPresenter(fragment.requireActivity()).showSuccessRes(R.string.biometry_generic_toast_activation_success)

        MainContainerUiAction.BiometricLoginFailed ->
            ToastPresenter(fragment.requireActivity()).showErrorRes(R.string.biometry_toast_activation_error)

        MainContainerUiAction.BiometricPopupDismissed -> fragment.handleNotificationIntent()
    }
}

/** The offer of the biometric log-in after log-in or onboarding: activate it, or not now (declined). */
@androidx.compose.runtime.Composable
fun BiometricActivationPopup(onConfirm: () -> Unit, onDecline: () -> Unit) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDecline,
        title = { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.biometric_activation_title)) },
        text = { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.biometric_activation_message)) },
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = onConfirm) {
                androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.biometric_activation_confirm))
            }
        },
        dismissButton = {
            androidx.compose.material3.TextButton(onClick = onDecline) {
                androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.biometric_activation_decline))
            }
        },
    )
}
