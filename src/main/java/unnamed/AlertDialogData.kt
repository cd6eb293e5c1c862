package unnamed

/** The texts and icon of an information sheet with one action (string and drawable ids). */
data class AlertDialogData(
    val isDismissible: Boolean = true,
    val iconResId: Int,
    val titleResId: Int,
    val descriptionResId: Int,
    val actionTextResId: Int,
)

typealias AppRatingDialogConfig = AlertDialogData
