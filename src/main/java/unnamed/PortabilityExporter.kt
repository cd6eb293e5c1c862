/*
 * Sends a DataExportRequest built from "PORTABILITY" through the service, and throws
 * DataExportException.UnsuccessfulDataExport when the response is not successful; otherwise it
 * returns without reading anything else.
 */
package unnamed

import com.garvavia.data.data_export.model.DataExportRequest
import com.garvavia.dataExport.DataExportException

class PortabilityExporter(
    val exporter: PortabilityExportService,
) {

    suspend fun requestPortabilityExport() {
        val exportRequest = DataExportRequest(
            "PORTABILITY",
        )

        val result = exporter.requestDataExport(exportRequest)
        if (!result.response.isSuccessful()) {
            throw DataExportException.UnsuccessfulDataExport
        }
    }
}
