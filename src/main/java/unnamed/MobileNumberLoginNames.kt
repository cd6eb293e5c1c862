/*
 * Builds the mobile-number log-in screen in Compose. MobileNumberLoginContent pairs the screen's
 * view model with LoginDependencies, which turns the view model's events into snackbar messages
 * and navigation in the log-in graph. LoginScreenContent collects the view model's state for the
 * form, and collects its events in one LaunchedEffect. A PhoneNumberEntered event keeps the number
 * in local state, which opens a confirmation dialog: OK calls onPhoneNumberConfirmed, while Edit
 * or a dismissal calls onConfirmationDismissed. The other composables are the pieces the form is
 * built from: the calling-code menu, the number field, a lifecycle hook, and a birth-date picker
 * that converts between LocalDate and UTC epoch milliseconds.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import com.garvavia.login.mobileNumberLogin.MobileNumberLoginFragment
import com.garvavia.login.mobileNumberLogin.MobileNumberLoginViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.FlowCollector

// The mobile-number log-in screen's names: its state, events, content and the small composables
// MobileLoginFields is laid out with.

/** The number form: the chosen country's number format as the field's label, the number, the country's calling code, the countries, the birth date. */
data class PhoneLoginState(
    val mobileNumberFormat: String,
    val mobileNumber: String,
    val countryCallingCode: String,
    val countries: List<CountryCodeOption>,
    val dateOfBirth: LocalDate,
    val shouldEnableActionButton: Boolean,
)

/** A country of the calling-code choice. */
data class CountryCodeOption(val code: String, @DrawableRes val flagResId: Int, val displayName: String, val dialCode: String)

/**
 * Navigation events of the screen; the collector in LoginScreenContent handles both of them in the
 * same when as MobileNumberLoginUiEvent.
 */
sealed interface MobileNumberLoginEvent {
    /** The number to confirm before the code is sent to it. */
    data class PhoneNumberEntered(val phoneNumber: String) : MobileNumberLoginEvent

    /** The code was asked for: the SMS code screen, with the number and birth date it shows. */
    data class NavigateToVerification(val mobileNumber: String, val dateOfBirth: String) : MobileNumberLoginEvent
}

/**
 * A one-off message, kept apart from navigation events; LoginScreenContent passes its string
 * resource to LoginDependencies.showMessage.
 */
sealed interface MobileNumberLoginUiEvent {
    data class ShowMessage(@StringRes val textResId: Int) : MobileNumberLoginUiEvent
}

/** The countries the log-in offers, Switzerland first (the form's default). */
class CountriesInitializer(private val id: Int) : () -> List<Country> {
    override fun invoke(): List<Country> = listOf(Country.Switzerland, Country.Germany, Country.France, Country.UnitedKingdom)
}

/** Hilt's generated base of a fragment with nothing injected: its component, for its view model. */
abstract class BaseComposeFragment : HiltIntroFragmentBase() {
    override fun inject() = Unit
}

/** What the number screen hands on to its host: messages (the app's snackbar) and the log-in graph's navigation. */
class LoginDependencies(private val fragment: Fragment) {
    /**
     * Each call makes a new ToastPresenter bound to the fragment's activity; requireActivity
     * throws if the fragment is no longer attached.
     */
    fun showMessage(@StringRes textResId: Int) = ToastPresenter(fragment.requireActivity()).showErrorRes(textResId)

    /**
     * Moves the log-in graph's back stack up one step, as the toolbar's back button asks.
     */
    fun navigateBack() = fragment.findNavController().navigateUp()

    /**
     * The number and birth date travel as bundle arguments under the keys mobileNumber and
     * dateOfBirth, so the verification screen has to read the same keys.
     */
    fun navigateToVerification(mobileNumber: String, dateOfBirth: String) = fragment.findNavController().navigate(
        R.id.to_mobileNumberVerificationFragment, bundleOf("mobileNumber" to mobileNumber, "dateOfBirth" to dateOfBirth),
    )
}

/**
 * A fun interface, so a lambda can stand for the handler; events arrive as Any, and the handler
 * picks its case itself.
 */
fun interface LoginEventHandler {
    suspend fun handle(event: Any)
}

/**
 * Adapts a LoginEventHandler to a FlowCollector, so a flow of events can be collected straight
 * into the handler, one value at a time as it is emitted.
 */
class LoginEventCollector(private val handler: LoginEventHandler) : FlowCollector<Any> {
    override suspend fun emit(value: Any) = handler.handle(value)
}

/**
 * The fragment's entry point: viewModel() takes the view model from the composition's
 * ViewModelStoreOwner, and the fragment is wrapped so that events can reach its navigation and
 * activity.
 */
@Composable
fun MobileNumberLoginContent(fragment: MobileNumberLoginFragment) =
    LoginScreen(viewModel<MobileNumberLoginViewModel>(), LoginDependencies(fragment))

/** The form, its confirm button, and the number's confirmation before the code is sent. */
@Composable
fun LoginScreenContent(viewModel: MobileNumberLoginViewModel, dependencies: LoginDependencies) {
    // Each new state recomposes the form; state.data holds the form's fields and state.status
    // tells whether a request is running.
    val state by viewModel.state.collectAsState()
    // The number waiting for confirmation; remember keeps it across recompositions but not across
    // a configuration change, so recreating the screen closes the dialog.
    var numberToConfirm by remember { mutableStateOf<String?>(null) }
    // Keyed on the view model, so the collection starts once and restarts only if a different view
    // model is passed; it is cancelled when this composable leaves the composition.
    LaunchedEffect(viewModel) {
        // The when has no else branch, so an event of any other type is ignored.
        observeLoginEvents(viewModel) { event ->
            when (event) {
                is MobileNumberLoginEvent.PhoneNumberEntered -> numberToConfirm = event.phoneNumber
                is MobileNumberLoginEvent.NavigateToVerification -> dependencies.navigateToVerification(event.mobileNumber, event.dateOfBirth)
                is MobileNumberLoginUiEvent.ShowMessage -> dependencies.showMessage(event.textResId)
            }
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(title = stringResource(R.string.mobile_number_log_in)) {
            // The toolbar's back button leaves the screen through the navigation controller rather
            // than through the view model.
            IconButton(onClick = { dependencies.navigateBack() }, modifier = Modifier.testTag("back_button")) { NavigationIcons.backIconContent() }
        }
        // Weight 1 lets the fields fill the space above the confirm button, which keeps the button
        // at the bottom. The label shows the date as dd.MM.yyyy (for example, 2 March 1990 becomes
        // 02.03.1990), while the picker gets the LocalDate itself.
        MobileLoginFields(
            modifier = Modifier.weight(1f),
            mobileNumberLabel = state.data.mobileNumberFormat,
            dateOfBirthText = state.data.dateOfBirth.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")),
            dateOfBirth = state.data.dateOfBirth,
            countryCodes = state.data.countries,
            onCountryCodeChanged = viewModel::onCountryCodeChanged,
            onMobileNumberChanged = viewModel::onMobileNumberChanged,
            onDateOfBirthSelected = viewModel::onDateOfBirthChanged,
        )
        // While the number is being confirmed the dialog stands for the wait; the indicator shows the code being asked for.
        if (state.status is LoadingState && numberToConfirm == null) {
            ProgressIndicator(Modifier.fillMaxWidth())
        }
        // Enabled only while shouldEnableActionButton is true. A click goes to
        // onActionButtonClicked, and the dialog appears only once a PhoneNumberEntered event sets
        // numberToConfirm.
        SelectableTextButton(
            text = stringResource(R.string.confirm),
            modifier = Modifier.fillMaxWidth().bottomButtonInsets().padding(start = 16.dp, end = 16.dp, bottom = 24.dp).testTag("action_button"),
            enabled = state.data.shouldEnableActionButton,
            onClick = viewModel::onActionButtonClicked,
        )
    }
    // Drawn outside the Column and only while a number is waiting; both buttons clear
    // numberToConfirm before calling the view model, which removes the dialog on the next
    // recomposition.
    numberToConfirm?.let { number ->
        val dismiss = {
            numberToConfirm = null
            viewModel.onConfirmationDismissed()
        }
        // String.format puts the number into the message, so the string resource needs a
        // placeholder for it.
        AlertDialog(
            onDismissRequest = dismiss,
            text = { Text(String.format(stringResource(R.string.confirm_phone_number_message), number)) },
            confirmButton = {
                TextButton(onClick = {
                    numberToConfirm = null
                    viewModel.onPhoneNumberConfirmed()
                }, modifier = Modifier.testTag("confirm_button")) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = dismiss, modifier = Modifier.testTag("edit_button")) { Text(stringResource(R.string.edit)) } },
        )
    }
}

/**
 * A getter rather than a stored value: it reads the current theme on each use, so it can only be
 * read inside a composable.
 */
val BackgroundColor: Color @Composable get() = MaterialTheme.colorScheme.background

/** The calling-code choice: the selected country's flag and code, the others in a menu. */
@Composable
fun CountryCodeSelector(modifier: Modifier, countryCodes: List<CountryCodeOption>?, selected: Int, onSelected: (Int, String) -> Unit) {
    // Whether the menu is open; picking an entry or tapping outside closes it.
    var expanded by remember { mutableStateOf(false) }
    // A null list counts as empty, which leaves only an empty box.
    val options = countryCodes.orEmpty()
    Box(modifier = modifier) {
        // An index out of range, such as -1 or one past the list's end, shows no row, and so there
        // is nothing to tap to open the menu.
        options.getOrNull(selected)?.let { CountryCodeRow(it, Modifier.clickable { expanded = true }.padding(vertical = 16.dp)) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The callback gets both the index and the code; for a code X, the test tag is
            // country_X.
            options.forEachIndexed { index, option ->
                DropdownMenuItem(
                    text = { CountryCodeRow(option, Modifier) },
                    onClick = {
                        expanded = false
                        onSelected(index, option.code)
                    },
                    modifier = Modifier.testTag("country_${option.code}"),
                )
            }
        }
    }
}

@Composable
private fun CountryCodeRow(option: CountryCodeOption, modifier: Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(option.flagResId), contentDescription = option.displayName, modifier = Modifier.size(24.dp))
        Text(option.dialCode, modifier = Modifier.padding(start = 8.dp))
    }
}

/**
 * A single-line outlined field; a null value shows as empty text and a null label leaves the field
 * without a label.
 */
@Composable
fun MobileNumberField(
    value: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    label: String?,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
) = OutlinedTextField(
    value = value.orEmpty(),
    onValueChange = onValueChange,
    modifier = modifier,
    enabled = enabled,
    label = label?.let { { Text(it) } },
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = true,
)

/** Runs [onResume] and [onPause] as the screen's lifecycle passes them. */
@Composable
fun ResumePauseEffect(onResume: () -> Unit, onPause: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the observer, which is created once per lifecycle owner, always
    // call the latest callbacks without registering again.
    val resume by rememberUpdatedState(onResume)
    val pause by rememberUpdatedState(onPause)
    // The observer is added when the effect starts and removed when the owner changes or the
    // composable leaves, so it never outlives the screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) resume()
            // Only ON_RESUME and ON_PAUSE are acted on; every other lifecycle event is ignored.
            if (event == Lifecycle.Event.ON_PAUSE) pause()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BirthDatePickerDialog(initialDate: LocalDate?, onDateSelected: (LocalDate) -> Unit, onDismiss: () -> Unit) {
    // The picker works in UTC epoch milliseconds, so the first date is taken at UTC midnight and
    // read back in UTC. For example, 1990-03-02 becomes 636336000000 ms and converts back to
    // 1990-03-02 whatever the device's time zone.
    val pickerState = rememberDatePickerState(initialSelectedDateMillis = initialDate?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli())
    // OK with no date selected acts as a dismiss; with a date, it converts that date back and
    // passes it on. The dialog stays open until the caller stops showing it in either callback.
    androidx.compose.material3.DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                pickerState.selectedDateMillis?.let { onDateSelected(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()) } ?: onDismiss()
            }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    ) {
        DatePicker(state = pickerState)
    }
}
