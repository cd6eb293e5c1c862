/*
 * Three recipient kinds; the entries carry no data.
 */
package unnamed

enum class MessageRecipient {
    DIRECT_REPLY, SENDER_COACH, SENDER_PATIENT
}
