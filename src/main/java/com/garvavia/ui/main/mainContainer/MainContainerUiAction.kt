package com.garvavia.ui.main.mainContainer

/**
 * This is sealed, so a when without an else branch must handle every action.
 */
sealed interface MainContainerUiAction {
	/**
	 * Wrapper for back button pressed
	 */
	data object PerformBack : MainContainerUiAction

	/**
	 * Bottom navigation menu item data signal when the user selects one
	 */
	data class SelectBottomMenuItem(val bottomMenuItem: Int) : MainContainerUiAction

	/**
	 * Success, failure and dismissing the biometric prompt are separate actions, each needing its
	 * own handling.
	 */
	data object BiometricLoginSuccess : MainContainerUiAction

	data object BiometricLoginFailed : MainContainerUiAction

	data object BiometricPopupDismissed : MainContainerUiAction

}
