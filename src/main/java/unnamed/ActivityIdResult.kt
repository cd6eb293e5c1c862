/*
 * Either carries a valid sub-type id or the activity id that failed.
 */
package unnamed

sealed interface ActivityIdResult {

    data class ValidResult(val subTypeId: Long) : ActivityIdResult

    data class InvalidResult(val failedActivityId: Long) : ActivityIdResult
}
