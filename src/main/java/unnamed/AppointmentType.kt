/*
 * Enumerates appointment kinds; the empty companion lets extension functions hang off the type
 * name.
 */
package unnamed

public enum class AppointmentType {
    UNKNOWN,
    APPOINTMENT_IN_PERSON,
    APPOINTMENT_PHONE_CALL,
    APPOINTMENT_VIDEO_CALL;


    public companion object
}
