/*
 * Choices for handling an expedited work request: run it non-expedited or drop it.
 */
package unnamed

internal enum class ExpeditedWorkPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,

    DROP_WORK_REQUEST
}
