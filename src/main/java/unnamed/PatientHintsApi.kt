package unnamed

import com.garvavia.patientHints.dto.PatientHintReviewedRequest
import com.garvavia.patientHints.dto.PatientHintsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The patient's hints: what changed in the programme, the schedule and the article picks, until reviewed. */
interface PatientHintsApi {
    @GET("/rest/mobile-api/v1/patient-hints")
    suspend fun getPatientHints(): Response<List<PatientHintsResponse>>

    @POST("/rest/mobile-api/v1/patient-hints/reviewed")
    suspend fun postPatientHintsReviewed(@Body hints: List<PatientHintReviewedRequest>): Response<Unit>
}

/** The hints as last fetched: changed programme ids, unread article uuids and changed schedule ids. */
data class PatientHintsState(
    val programmeIds: List<Long> = emptyList(),
    val articleUuids: List<String> = emptyList(),
    val taskIds: List<Long> = emptyList(),
)

/** Whether the backend took the call (a 2xx answer). */
fun Response<*>.success(): Boolean = isSuccessful
