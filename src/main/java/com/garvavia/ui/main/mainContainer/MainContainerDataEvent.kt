package com.garvavia.ui.main.mainContainer

import unnamed.AlertDialogData
import unnamed.MenuItem
import unnamed.RichNotificationUiModel

/**
 * This interface is not sealed, so a when over these events needs an else branch.
 */
interface MainContainerDataEvent {
	/**
	 * Rich notification event.
	 */
	data class RichNotification(
		val richNotification: RichNotificationUiModel
	) : MainContainerDataEvent

	/**
	 * Sensitive data event carrying the information bottom sheet data and whether
	 * the home tab is selected.
	 */
	data class SensitiveData(
		val informationBottomSheetData: AlertDialogData,
		val isHomeTabSelected: Boolean
	) : MainContainerDataEvent

	/**
	 * Add measurement event carrying the menu items and whether creating or
	 * modifying goals is shown.
	 */
	data class AddMeasurement(
		val showCreateOrModifyGoals: Boolean,
		val menuItems: ArrayList<MenuItem>,
	) : MainContainerDataEvent
}
