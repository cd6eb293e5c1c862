package unnamed

import com.garvavia.doctorReport.model.request.CreateDoctorReportRequest
import com.garvavia.doctorReport.model.response.DoctorReportResponse
import retrofit2.http.Body
import retrofit2.http.Streaming

/** The doctor report calls: ask for a new report, follow its status, download the finished PDF. */
interface DoctorReportApi {
    @HttpPost("/rest/mobile-api/v5/doctor-reports.json")
    suspend fun createDoctorReport(@Body request: CreateDoctorReportRequest): ApiResponse<DoctorReportResponse>

    @HttpGet("/rest/mobile-api/v5/doctor-reports.json/{uuid}")
    suspend fun getDoctorReport(@PathParam("uuid") uuid: String): ApiResponse<DoctorReportResponse>

    @Streaming
    @HttpGet("/rest/mobile-api/v5/doctor-reports.json/{uuid}/report.pdf")
    suspend fun downloadDoctorReport(@PathParam("uuid") uuid: String): ApiResponse<ResponseBody>
}
