package unnamed

/**
 * A valid result carries the subtype id; an invalid one keeps the activity id that failed.
 */
sealed interface ActivityIdResult {

    data class Valid(val subTypeId: Long) : ActivityIdResult

    data class Invalid(val failedActivityId: Int) : ActivityIdResult
}
