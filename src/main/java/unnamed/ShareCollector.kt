/*
 * Turns Share report events into a PDF share chooser. The event's file is exposed through a
 * FileProvider content URI, attached as a stream extra with read permission, and started from the
 * fragment. All other events are ignored.
 */
package unnamed

import android.content.Intent
import androidx.core.content.FileProvider
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportFragment
import com.garvavia.feature.doctor_report.display_report.DisplayReportEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ShareCollector(private val fragment: DisplayDoctorsReportFragment) : FlowCollector<DisplayReportEvent> {

    override suspend fun emit(value: DisplayReportEvent) {

        when (value) {
            is DisplayReportEvent.Share -> {
                val pdfFile = value.file
                val sharePdfIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                }
                try {
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // provider's configured paths; that case is logged and nothing is shared.
                    val contentUri = FileProvider.getUriForFile(
                        fragment.requireActivity(),
                        "com.garvavia.diga.provider",
                        pdfFile
                    )

                    // Without this grant, the receiving app cannot open the content URI.
                    sharePdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    sharePdfIntent.putExtra(Intent.EXTRA_STREAM, contentUri)

                    fragment.startActivity(Intent.createChooser(sharePdfIntent, "Share"))
                } catch (throwable: IllegalArgumentException) {

                    fragment.logSink.logError(throwable)

                }
            }
            else -> Unit
        }
    }
}
