package unnamed

internal suspend fun LoadingController.UserInputAwaitSuspend() {
    // Loads at user-input priority and suspends for as long as the load does.
    load(InputPriority.UserInput)
}
