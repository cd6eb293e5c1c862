package unnamed

/** The texts and icon of an information sheet with one action (string and drawable ids; [description], when set, the text as formatted). */
data class AlertDialogData(
    val isDismissible: Boolean = true,
    val iconResId: Int,
    val titleResId: Int,
    val descriptionResId: Int,
    val actionTextResId: Int,
    val description: String? = null,
)

typealias AppRatingDialogConfig = AlertDialogData
