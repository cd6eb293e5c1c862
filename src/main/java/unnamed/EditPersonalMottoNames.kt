package unnamed

/** The motto screen's state is the edit view state: the motto as typed and whether it may be saved. */
typealias EditMottoState = EditPersonalMottoViewState

/** The motto screen's one-off events. */
sealed interface MottoEditEvent {
    /** Leave the screen; [motto] is the saved motto, null when nothing was saved. */
    data class NavigateBack(val motto: String?) : MottoEditEvent
}

/** The status of a screen that has no work in flight. */
object NoEffect
