/*
 * Screen state for the meal-logging camera; by default nothing is granted, sheets are closed, no
 * recent logs exist, and the permission dialog is open.
 */
package unnamed

data class MealLoggingCameraState(
  val cameraPermissionGranted: Boolean = false,
  val requestWritePermission: Boolean = false,
  val recentsSheetOpen: Boolean = false,
  val nudgeRecentsSheet: Boolean = false,
  val recentMealLogs: MealLogsState = MealLogsState.NotAvailable,
  val isPermissionDialogOpen: Boolean = true,
  val imageAnalysisSnapshotUri: String? = null
)
