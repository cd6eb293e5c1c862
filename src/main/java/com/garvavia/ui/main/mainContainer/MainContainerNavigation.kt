package com.garvavia.ui.main.mainContainer

import unnamed.MeasurementSeries

/**
 * This is sealed, so adding an event breaks every when that has no else branch until it handles
 * the new case.
 */
sealed interface MainContainerNavigation {
	/**
	 * NavigateToMenuList is a navigation event that is sent to the main container to navigate to the
	 * menu list.
	 */
	data class NavigateToMenuList(
		val homeSelected: Boolean
	) : MainContainerNavigation

	/**
	 * NavigateToEditMenuList is a navigation event that is sent to the main container to navigate
	 * to the edit menu list.
	 */
	data object NavigateToEditMenuList : MainContainerNavigation

	/**
	 * NavigateToForceUpdate is a navigation event that is sent to the main container to navigate
	 * to the force update screen.
	 */
	data object NavigateToForceUpdate : MainContainerNavigation

	/**
	 * NavigateToDeepLink is a navigation event that is sent to the main container to navigate to the
	 * given url.
	 */
	data class NavigateToDeepLink(
		val url: String
	) : MainContainerNavigation

	/**
	 * NavigateToHabits is a navigation event that is sent to the main container to navigate to the
	 * habits screen.
	 */
	data object NavigateToHabits : MainContainerNavigation

	/**
	 * NavigateToHealthMeasurements is a navigation event that is sent to the main container to
	 * navigate to the health measurements screen of the given series and at the given time of entry.
	 */
	data class NavigateToHealthMeasurements(
		val seriesMeasurementsType: MeasurementSeries,
		val timeOfEntry: Long
	) : MainContainerNavigation

	/**
	 * NavigateToMealLog is a navigation event that is sent to the main container to navigate to the
	 * meal log screen of the given time of entry.
	 */
	data class NavigateToMealLog(
		val timeOfEntry: Long
	) : MainContainerNavigation

}
