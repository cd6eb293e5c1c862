/*
 * Holds one feedback submission with device details; the attachment may be null.
 */
package unnamed

class FeedbackRequest(
    val feedback: String,
    val deviceModel: String,
    val deviceId: String,
    val attachment: FeedbackAttachment?,
    val deviceOS: String
)
