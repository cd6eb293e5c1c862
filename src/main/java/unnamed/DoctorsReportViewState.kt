/*
 * Immutable view state for the doctor's report screen: visibility of the action button and the
 * leave dialog, plus the optional PDF.
 */
package unnamed

import java.io.File

data class DoctorsReportViewState(
        val showActionButton: Boolean = false,
        val pdfFile: File? = null,
        val showLeaveScreenDialog: Boolean = false,
) {
    override fun toString(): String =
            "DisplayDoctorsReportViewState(showActionButton=$showActionButton, pdfFile=$pdfFile, showLeaveScreenDialog=$showLeaveScreenDialog)"
}
