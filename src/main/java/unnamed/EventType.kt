package unnamed

/**
 * A banner's "action_type": the side effect the banner leads to.
 */
enum class EventType {
    BOOK_APPOINTMENT,
    REVIEW_DOCTOR_REPORT,
    GRASP_END_OF_PROGRAMME_IMPLICATIONS,
    SURVEY,
    VIDEO_CALL,
    CONNECT_HEALTH_TRACKER,
    SEND_MESSAGE,
    WHATS_NEW_FEATURE
}
