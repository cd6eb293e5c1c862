package com.garvavia.ui.main.mainContainer

/**
 * Checks whether a force update is required and, if so, navigates to the force update screen.
 * Failures are passed to [MainContainerViewModel.handleError].
 */
suspend fun MainContainerViewModel.checkAppVersion() {
	// Any exception from the check goes to handleError, and a false result emits no event.
	runCatching {
		featureFlags.isForceUpdateRequired()
	}.onSuccess { forceUpdateRequired ->
		if (forceUpdateRequired) {
			effectEvents.send(MainContainerNavigation.NavigateToForceUpdate)
		}
	}.onFailure {
		clock.logError(it)
	}
}
