/*
 * Navigation action that carries one Appointment and packs it into a Bundle under the key
 * "appointment".
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvavia.appointments.model.Appointment
import com.garvavia.diga.R
import java.io.Serializable

data class NavigateToAppointmentDetailsFragment(val appointment: Appointment) : NavDirections {
override val actionId = R.id.navigateToAppointmentDetailsFragment
override val arguments: Bundle get() {
    val result = Bundle()
// The type checks run on every read of arguments. Parcelable is tried before Serializable, and a
// type that implements neither makes the getter throw.
if (Parcelable::class.java.isAssignableFrom(Appointment::class.java)) {
    result.putParcelable("appointment", this.appointment as Parcelable)
} else if (Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
    result.putSerializable("appointment", this.appointment as Serializable)
} else {
    throw UnsupportedOperationException(Appointment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
}
    return result
}
}
