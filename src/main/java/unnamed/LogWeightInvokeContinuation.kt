/*
 * Suspending wrapper that calls observeTrackerEvents on a LogStepsFragment.
 */
package unnamed

internal suspend fun LogStepsFragment.runObserveTrackerEvents() {
    observeTrackerEvents()
}
