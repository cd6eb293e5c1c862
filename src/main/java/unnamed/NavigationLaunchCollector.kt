package unnamed

suspend fun NavigationLaunchCollector(flow: MutableValueFlow<ActionState>, navigator: WebViewFragment) {
    // Suspends until the flow completes or the caller is cancelled.
    flow.collect(NavigationEventCollector(navigator))
}
