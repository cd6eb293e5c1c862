/*
 * Retrofit declarations of the report endpoints. Each returns the whole Response rather than its
 * body, so the caller (the repository's bodyOrThrow) turns a failed status or a missing body into
 * an HttpException.
 */
package unnamed

import com.garvavia.doctorReport.model.request.CreateDoctorReportRequest
import com.garvavia.doctorReport.model.response.DoctorReportResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

/** The doctor report calls: ask for a new report, follow its status, download the finished PDF. */
interface DoctorReportApi {
    @POST("/rest/mobile-api/v5/doctor-reports.json")
    suspend fun createDoctorReport(@Body request: CreateDoctorReportRequest): Response<DoctorReportResponse>

    @GET("/rest/mobile-api/v5/doctor-reports.json/{uuid}")
    suspend fun getDoctorReport(@Path("uuid") uuid: String): Response<DoctorReportResponse>

    @Streaming
    @GET("/rest/mobile-api/v5/doctor-reports.json/{uuid}/report.pdf")
    suspend fun downloadDoctorReport(@Path("uuid") uuid: String): Response<ResponseBody>
}
