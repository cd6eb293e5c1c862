package unnamed

/**
 * The texts and icon of an information sheet with its action (string and drawable ids; [description], when set, the
 * text as formatted; [negativeTextResId], when set, a second answer beside the action).
 */
data class AlertDialogData(
    val isDismissible: Boolean = true,
    val iconResId: Int,
    val titleResId: Int,
    val descriptionResId: Int,
    val actionTextResId: Int,
    val description: String? = null,
    val negativeTextResId: Int? = null,
)
