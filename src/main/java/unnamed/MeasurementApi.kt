package unnamed

import com.garvavia.measurement.model.request.CreateMeasurementRequest
import com.garvavia.measurement.model.request.UpdateMeasurementRequest
import com.garvavia.measurement.model.response.CreateMeasurementsResponse
import com.garvavia.measurement.model.response.Goal
import com.garvavia.measurement.model.response.MeasurementResponse
import com.garvavia.model.api.AggregatedBucketResponse
import retrofit2.Response
import retrofit2.http.Body as qw
import retrofit2.http.DELETE as q00
import retrofit2.http.GET as eA0
import retrofit2.http.Headers as PI0
import retrofit2.http.POST as CE1
import retrofit2.http.Path as CH1
import retrofit2.http.Query as mQ1

interface MeasurementApi {
    @q00(
        "/rest/mobile-api/v4/measurements/measurements.json/{id}"
    )
    /**
     * The body type is Unit, so no measurement fields are read from this call.
     */
    suspend fun deleteMeasurement(@CH1("id") measurementId: Long): Response<Unit>

    /**
     * Bulk create uses the v5 path while update stays on v4. skipConsistencyCheck may be null here
     * but is required on update.
     */
    @CE1("/rest/mobile-api/v5/measurements/measurements.json/_bulk")
    @PI0("Content-Type: application/json")
    suspend fun createMeasurements(
        @mQ1("skipConsistencyCheck") skipConsistencyCheck: Boolean?,
        @qw body: CreateMeasurementRequest
    ): Response<CreateMeasurementsResponse>

    @CE1("/rest/mobile-api/v4/measurements/measurements.json/{id}")
    @PI0("Content-Type: application/json")
    suspend fun updateMeasurement(
        @CH1("id") id: Long,
        @mQ1("skipConsistencyCheck") skipConsistencyCheck: Boolean,
        @qw body: UpdateMeasurementRequest
    ): Response<MeasurementResponse>

    /**
     * unit and source are both required query values here.
     */
    @eA0("/rest/mobile-api/v4/measurements/series.json/{seriesId}/measurements.json")
    suspend fun getMeasurementsBySeries(
        @CH1("seriesId") seriesId: String,
        @mQ1("unit") unit: String,
        @mQ1("source") source: String,
    ): Response<List<MeasurementResponse>>

    /**
     * Results come back grouped in a map keyed by Int, one list per key.
     */
    @eA0("/rest/mobile-api/v5/measurements/measurements.json")
    suspend fun getMeasurementsByDateRange(
        @mQ1("seriesData") seriesData: String,
        @mQ1("dateFrom") dateFrom: String?,
        @mQ1("dateTo") dateTo: String?
    ): Response<Map<Int, List<MeasurementResponse>>>

    @eA0("/rest/mobile-api/v5/tracked-goals.json")
    suspend fun getTrackedGoals(): Response<List<Goal>>

    /**
     * Both series ids share one path segment, joined by a comma. assessmentSeriesId fills the
     * second slot.
     */
    @eA0(
        "/rest/mobile-api/v4/measurements/series.json/{seriesId1},{seriesId2}/measurements.json/" +
            "aggregation/{aggregationType}"
    )
    suspend fun getAggregatedMeasurements(
        @CH1("seriesId1") seriesId1: String,
        @CH1("seriesId2") assessmentSeriesId: String,
        @CH1("aggregationType") aggregationType: String,
        @mQ1("timeZone") timeZone: String
    ): Response<List<AggregatedBucketResponse>>
}
