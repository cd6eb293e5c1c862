/*
 * Collects export results and shows a short generic error toast for each Failure, ignoring all
 * other results; requireContext throws if the fragment is detached when one arrives.
 */
package unnamed

import android.widget.Toast
import com.garvavia.diga.R
import com.garvavia.feature.data_export.DataExportFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ExportErrorHandler(
    private val fragment: DataExportFragment
) : FlowCollector<ExportResult> {
    override suspend fun emit(value: ExportResult) {
        when (value) {
            is ExportResult.Failure ->
                Toast.makeText(fragment.requireContext(), R.string.error_generic_message, Toast.LENGTH_SHORT).show()
        }
    }
}
