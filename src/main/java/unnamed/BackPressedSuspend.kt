package unnamed

class BackPressedSuspend(
    val viewModel: ProgressState2
) {
    // Steps back to the previous index
    suspend fun invokeSuspend() {
        // The target is currentIndex() minus one, with no clamping at zero.
        scrollToIndex(
            viewModel,
            viewModel.currentIndex() - 1
        )
    }
}
