package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.garvavia.appointments.model.Appointment

// Names the settings' screens (appointments list, delete account) are written with.

/** A screen's top bar with its [title] and the navigation content (e.g. a back icon) before it. */
@Composable
fun AppTopBar(title: String, showBackButton: Boolean = true, navigationIcon: @Composable () -> Unit) =
    TopBar(title = title, navigationIcon = if (showBackButton) navigationIcon else ({}))

/** The back arrow of a top bar. */
@Composable
fun BackNavigationButton(onClick: () -> Unit) = BackButton(onClick)

/**
 * Calls [onClick] each time the screen holding it is resumed (shown again), e.g. to reload what
 * another screen may have changed.
 */
@Composable
fun ButtonComposable(onClick: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val callback by rememberUpdatedState(onClick)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) callback()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

fun AppColors.backgroundColor(): Color = background

/** The appointments list as its screen reads the view model's state: the status, and the data. */
val StateValue<AppointmentsUiState>.error: Any? get() = status
val StateValue<AppointmentsUiState>.items: AppointmentsUiState get() = data
val AppointmentsUiState.appointments get() = openAppointments
val AppointmentsViewModel.events get() = eventsTransmitter

/** An appointment's key in the list: the model has no id, so its time, kind, coach and title. */
val Appointment.id: String get() = "$time|$type|$coach|$title"

/** The doctor report's generated (Hilt) base. */
typealias BaseDoctorReportFragment = DoctorReportBaseFragment

/** The doctor report's way on: the fragment's NavController, as the graph hands it. */
class ReportNavigator(@JvmField val controller: NavController)

