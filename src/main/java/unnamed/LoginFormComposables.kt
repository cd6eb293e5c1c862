/*
 * Composes a mobile-number login form: a country code selector and phone field in one row, then a
 * read-only date-of-birth field that opens a picker dialog. Typed values live in local composable
 * state and are also pushed to the caller through callbacks, so the caller's view of the form
 * stays in step with what is shown. LoginScreen wraps the form content in the app theme with a
 * Hilt-provided view model, and observeLoginEvents forwards the view model's navigation events to
 * a handler for as long as its coroutine runs.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garvavia.diga.R
import com.garvavia.login.mobileNumberLogin.MobileNumberLoginViewModel
import java.time.LocalDate

/**
 * Country index and typed number survive configuration changes through rememberSaveable, while the
 * dialog flag uses plain remember; the date text is shown exactly as the caller passes it, so a
 * picked date appears only once the caller updates dateOfBirthText.
 */
@Composable
fun MobileLoginFields(
    modifier: Modifier,
    mobileNumberLabel: String?,
    dateOfBirthText: String?,
    dateOfBirth: LocalDate?,
    countryCodes: List<CountryCodeOption>?,
    onCountryCodeChanged: (String) -> Unit,
    onMobileNumberChanged: (String) -> Unit,
    onDateOfBirthSelected: (LocalDate) -> Unit,
) {
    Column(
        modifier = modifier
            .background(BackgroundColor, RectangleShape)
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
    ) {
        // Starts at the first country; no callback fires for this initial index, and
        // onCountryCodeChanged is called only when the user picks an entry.
        var selectedCountryIndex by rememberSaveable { mutableStateOf(0) }

        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.info_text_login_via_mobile_phone),
            modifier = Modifier.testTag("description"),
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(modifier = Modifier.height(16.dp))

        Row(modifier = Modifier.fillMaxWidth()) {
            // Takes 40% of the row width; the index and code are updated together so the shown
            // selection and the caller agree.
            CountryCodeSelector(
                modifier = Modifier
                    .fillMaxWidth(.4f)
                    .testTag("selected_country"),
                countryCodes = countryCodes,
                selected = selectedCountryIndex,
                onSelected = { index, countryCode ->
                    selectedCountryIndex = index
                    onCountryCodeChanged(countryCode)
                },
            )
            Spacer(modifier = Modifier.width(12.dp))

            // Kept locally so the current number can be re-sent to the caller on resume, in
            // addition to being reported on every keystroke.
            var mobileNumber by rememberSaveable { mutableStateOf("") }
            // Remembered so the same requester stays attached to the field across recompositions;
            // onResume uses it to focus the field.
            val focusRequester = remember { FocusRequester() }
            // Can be null when no keyboard controller is available, so every show and hide call
            // goes through ?.
            val keyboardController = LocalSoftwareKeyboardController.current

            MobileNumberField(
                value = mobileNumber,
                onValueChange = {
                    mobileNumber = it
                    onMobileNumberChanged(it)
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .testTag("mobile_number_edit_text"),
                label = mobileNumberLabel,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            )

            // Restores the number field when the screen comes back and hides the keyboard when it leaves
            ResumePauseEffect(
                onResume = {
                    onMobileNumberChanged(mobileNumber)
                    focusRequester.requestFocus()
                    keyboardController?.show()
                },
                onPause = { keyboardController?.hide() },
            )
        }
        Spacer(modifier = Modifier.height(12.dp))

        // Not saved, so a recreated screen starts with the picker closed.
        var isDatePicking by remember { mutableStateOf(false) }

        // Read-only field that opens the date picker when clicked
        MobileNumberField(
            value = dateOfBirthText,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .focusable(enabled = false)
                .clickable { isDatePicking = true }
                .testTag("date_of_birth_edit_text"),
            label = stringResource(R.string.date_of_birth),
            enabled = false,
        )

        // Selecting a date reports it and closes the dialog; dismissing only closes it.
        if (isDatePicking) {
            BirthDatePickerDialog(
                initialDate = dateOfBirth,
                onDateSelected = {
                    onDateOfBirthSelected(it)
                    isDatePicking = false
                },
                onDismiss = {
                    isDatePicking = false
                }
            )
        }
    }
}

/**
 * Uses a Hilt-provided view model unless the caller passes one, and always renders inside AppTheme
 * with false.
 */
@Composable
fun LoginScreen(
    viewModel: MobileNumberLoginViewModel = hiltViewModel(),
    dependencies: LoginDependencies,
) {
    AppTheme(false) {
        LoginScreenContent(
            viewModel = viewModel,
            dependencies = dependencies,
        )
    }
}

// Collects validation events until the calling coroutine is cancelled.
suspend fun observeLoginEvents(viewModel: MobileNumberLoginViewModel, handler: LoginEventHandler): Nothing {
    // collect here returns Nothing, so this call ends only by cancellation or an exception; each
    // event goes to a LoginEventCollector wrapping handler.
    viewModel.navigationEvents.collect(LoginEventCollector(handler))
}
