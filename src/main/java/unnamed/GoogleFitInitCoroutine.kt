package unnamed

private class GoogleFitInitCoroutine(
    private val fitClient: AppEventLogger
) {
    suspend operator fun invoke() {
        val event = DayEntry.ConnectHealthTracker.event
        // Each invocation logs one ConnectHealthTracker event and does nothing else.
        this@GoogleFitInitCoroutine.fitClient.logEvent(event)
    }
}
