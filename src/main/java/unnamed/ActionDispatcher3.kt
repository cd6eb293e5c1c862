/*
 * Acts as a bound function reference whose invoke picks one of five actions by kind and runs it on
 * the bound receiver. Kind 0 reads the email login credentials from the view model's current
 * state, then either reports an error or launches the login job. Kind 1 finishes a measurement
 * edit. Kinds 2 and 3 and any other value each call a single method on a fragment or holder. The
 * receiver is cast inside each branch, so a kind paired with the wrong receiver type fails with a
 * ClassCastException.
 */
package unnamed

import com.garvavia.login.emailLogin.EmailLoginError
import com.garvavia.login.emailLogin.EmailLoginViewModel
import com.garvavia.measurement.model.UpdateMeasurement
import com.garvavia.signup.ui.SignUpFragment
import kotlinx.coroutines.flow.MutableSharedFlow

class ActionDispatcher3(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceBase(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = receiver as EmailLoginViewModel
                // Reads the latest state snapshot; the cast chain assumes the state currently
                // holds LoginCredentials content.
                val credentials =
                    ((viewModel.state as MutableSharedFlow<*>).value as StateValue<*>).content as LoginCredentials
                if (!viewModel.validateCredentials(credentials.email, credentials.password)) {
                    // Invalid input is reported through the navigation channel, and no login job
                    // is started.
                    viewModel.navigationChannel.send(EmailLoginError.InvalidCredentialsError)
                } else {
                    val scope = ViewModelScopes.scopeOf(viewModel)
                    scope.launchJob(viewModel.dispatcher) {
                        viewModel.loginRepository.login(viewModel)
                    }
                }
            }
            1 -> {
                val viewModel = receiver as EditMeasurementViewModel
                val flow = viewModel.saveState
                // Retries compareAndSet until it succeeds, so saveState ends false even if another
                // writer changes it between the read and the swap.
                while (true) {
                    val current = flow.value
                    if (flow.compareAndSet(current, false)) break
                }
                val state = viewModel.state as MutableSharedFlow<StateValue<MeasurementFormState>>
                // Re-enables input by replacing the state value with a copy, leaving every other
                // form field unchanged.
                state.value = state.value.copy(
                    content = state.value.content.copy(isInputEnabled = true)
                )
                // With a saved measurement, the edit is sent as an update event instead of being
                // saved here; with none, a weight-log save runs in the view model's scope.
                val measurement = viewModel.savedMeasurement()
                if (measurement != null) {
                    val form = state.value.content
                    val measurementId = measurement.id
                    val dateTime = form.dateTime
                    val formattedDate = viewModel.dateFormatter.format(dateTime)
                    val unit = form.unit
                    // A converted unit is reported under the default unit's name
                    val unitName = UnitNames.nameOf(if (unit is ConvertedUnit) UnitDefaults.base else unit)
                    val formattedValue = viewModel.formatValue(form.amount, form.secondaryAmount)
                    val typeId = EditMeasurementViewModel.measurementTypeId
                    val update = UpdateMeasurement(measurementId, typeId, formattedValue, formattedDate, unitName, null)
                    val events = viewModel.eventChannel
                    val list = listOf(update)
                    // The date sent with the event is the form's date-time reduced to a local
                    // date, read again from the current state.
                    val date = state.value.content.dateTime.toLocalDate()
                    events.send(MeasurementEvent.ResumeMeasurementTask(list, date))
                    viewModel.tracker.logEvent("Edit Measurement", typeId)
                } else {
                    val scope = ViewModelScopes.scopeOf(viewModel)
                    scope.launchJob(viewModel.dispatcher) {
                        viewModel.saveWeightLog()
                    }
                }
            }
            2 -> {
                val fragment = receiver as SignUpFragment
                fragment.submitStep()
            }
            3 -> {
                val fragment = receiver as PendingActionHolder
                fragment.runPendingAction()
            }
            else -> {
                val fragment = receiver as StateRefresher
                fragment.refreshState()
            }
        }
        // Always returns Unit, because every branch runs only for its side effects.
        return Unit
    }
}
