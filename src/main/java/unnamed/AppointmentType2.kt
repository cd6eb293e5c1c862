/*
 * Maps each appointment kind to a string resource for its label and a drawable resource for its
 * icon, and adds an empty companion object.
 */
package unnamed

import com.garvavia.diga.R

enum class AppointmentType2(
    val stringId: Int,
    val drawableId: Int
) {
    /**
     * Unknown uses 0 for both ids, which is never a valid Android resource id, so looking either
     * one up fails.
     */
    Unknown(
        stringId = 0,
        drawableId = 0
    ),
    AppointmentInPerson(
        stringId = R.string.appointments_type_face_to_face,
        drawableId = R.drawable.ic_appointment_1o1
    ),
    AppointmentPhoneCall(
        stringId = R.string.appointments_type_phone_call,
        drawableId = R.drawable.ic_appointment_phone
    ),
    AppointmentVideoCall(
        stringId = R.string.appointments_type_video_call,
        drawableId = R.drawable.ic_appointment_video_call
    );

    companion object
}
