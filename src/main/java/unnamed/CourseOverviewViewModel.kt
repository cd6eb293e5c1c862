package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import androidx.navigation.NavDirections
import unnamed.ChannelFactory.createDropOldestChannel

class CourseOverviewViewModel(
    logger: TimberLogger,
    savedStateHandle: SavedStateHandle,
    val dispatcher: CoroutineDispatcher,
    val repository: SyncManager,
    val courseUseCase: CourseRepository,
) : BaseViewModel<CourseOverviewViewState>(logger) {

    val events: EventChannel<NavDirections> = createDropOldestChannel()
    val loadingState = createDropOldestChannel<Unit>()
    val errorState = createDropOldestChannel<Throwable>()
    var isFirstLoad = true
    val courseId: String

    init {
        // Throws IllegalArgumentException when the key is absent; a key that is present but holds
        // null fails at the !! below.
        require(savedStateHandle.contains("courseId")) {
            "Course id must be passed to CourseOverviewViewModel"
        }
        courseId = savedStateHandle.get<String>("courseId")!!

        state = MutableStateFlow(
            StateValue(
                CourseOverviewViewState(null),
                InitialStatus
            )
        )

        // Launched only after courseId and state are assigned in this init block.
        viewModelScope.launch(dispatcher) {
            loadCourseOverview(this@CourseOverviewViewModel, courseId)
        }
    }

    /** An open chapter goes on at its next unread lesson, a chapter read through at its first one. */
    fun onChapterClicked(chapter: Chapter) {
        if (chapter.isLocked) return
        val lesson = chapter.lessons[chapter.nextLessonCmsId] ?: chapter.lessons.values.firstOrNull()
        // The web view leaves the chapter once its page goes back to the course's own page.
        events.trySend(CourseWebViewDirections(lesson?.url, listOfNotNull(state.value.data.course?.originalUrl)))
    }
}
