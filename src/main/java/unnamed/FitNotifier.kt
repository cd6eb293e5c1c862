package unnamed

/** Tells the user that Google Fit lost its permission (FitPermissionNotifier). */
interface FitNotifier {
    fun showPermissionLostNotification()
}
