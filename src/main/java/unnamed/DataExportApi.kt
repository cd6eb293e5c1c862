package unnamed

import com.garvavia.data.data_export.model.DataExportRequest

interface DataExportApi {
    /**
     * The request is sent as JSON, and the result carries only Unit, with no response data.
     */
    @Post("/data-controller/data-subject-requests")
    @Json
    suspend fun requestDataExport(@Payload request: DataExportRequest): ResultWrapper<Unit>
}
