/*
 * View state for editing a motto, empty and disabled by default, with toString printing both
 * fields.
 */
package unnamed

data class EditPersonalMottoViewState(
    val motto: String = "",
    val actionButtonEnabled: Boolean = false,
) {
    override fun toString(): String =
        "EditPersonalMottoViewState(motto=$motto, actionButtonEnabled=$actionButtonEnabled)"
}
