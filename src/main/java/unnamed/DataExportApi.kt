package unnamed

import com.garvavia.data.data_export.model.DataExportRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DataExportApi {
    /**
     * The request is sent as JSON, and the result carries only Unit, with no response data.
     */
    @POST("/data-controller/data-subject-requests")
    @Headers("Content-Type: application/json")
    suspend fun requestDataExport(@Body request: DataExportRequest): Response<Unit>
}

/** The portability export goes through the same data-subject request call. */
typealias PortabilityExportService = DataExportApi
