package unnamed

/** The access key input's view model goes by this name in OnNextButtonClickAction. */
typealias AccessKeyInputViewModel = DigaViewModel

/** The access key input's state: the entered code's error text and whether the code may be sent. */
data class DigaUiState(
    val prescriptionNumber: Int? = null,
    val errorRes: Int? = null,
    val isSubmitEnabled: Boolean = false,
)

/** What the access key input asks its screen to do after a code was accepted. */
sealed interface LoadEvent {
    data object Refresh : LoadEvent
}
