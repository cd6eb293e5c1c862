package unnamed

internal suspend fun CourseOverviewViewModel.fetchCourseSuspend(
    courseId: String
) {
    // Any thrown exception gives the error state. A successful null result leaves the state
    // unchanged.
    runCatching { courseUseCase.findItemByKey(courseId) }.let { result ->
        result.getOrNull()?.also {
            course = it
            updateState(CourseStateReducer(1, this))
        }.also {
            if (result.exceptionOrNull() != null) {
                updateState(CourseErrorReducer(0))
            }
        }
    }
}
