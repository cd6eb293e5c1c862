package unnamed

/** The keys of a patient action's "action_metadata" that BannerResolver reads. */
enum class MetadataKey(val value: String) {
    SURVEY_URL("surveyUrl"),
    SCHEDULER_URL("schedulerUrl"),
    VIDEO_CALL_START_DATE("startDate"),
    VIDEO_CALL_END_DATE("endDate"),
    VIDEO_CALL_URL("meetingGuestRoomUrl"),
    HAS_NEXT_CODE("hasNextCode"),
}
