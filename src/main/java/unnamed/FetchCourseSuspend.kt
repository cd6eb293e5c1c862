/*
 * Loads a course by id into the view model's state and marks it loaded; a thrown lookup marks it
 * error, and a null result leaves the state unchanged.
 */
package unnamed

internal suspend fun CourseOverviewViewModel.fetchCourseSuspend(
    courseId: String
) {
    runCatching { courseUseCase.findItemByKey(courseId) }.let { result ->
        result.getOrNull()?.also {
            updateState { state -> state.copy(data = state.data.copy(course = it)).toLoaded() }
        }.also {
            if (result.exceptionOrNull() != null) {
                updateState { it.toError(result.exceptionOrNull()) }
            }
        }
    }
}
