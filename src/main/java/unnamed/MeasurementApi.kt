/*
 * Declares Retrofit endpoints for measurement series, bulk creation, updates, deletion, tracked
 * goals and aggregated data. Every method suspends and returns a Retrofit Response, so a non-2xx
 * reply comes back as a Response to inspect rather than as a thrown exception, and callers check
 * the status before reading the body.
 */
package unnamed

import com.garvavia.measurement.model.request.CreateMeasurementRequest
import com.garvavia.measurement.model.request.UpdateMeasurementRequest
import com.garvavia.measurement.model.response.CreateMeasurementsResponse
import com.garvavia.measurement.model.response.Goal
import com.garvavia.measurement.model.response.MeasurementResponse
import com.garvavia.model.api.AggregatedBucketResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MeasurementApi {
    @DELETE(
        "/rest/mobile-api/v4/measurements/measurements.json/{id}"
    )
    /**
     * Only the status matters here, since the Unit body carries nothing.
     */
    suspend fun deleteMeasurement(@Path("id") measurementId: Long): Response<Unit>

    /**
     * A null skipConsistencyCheck is left out of the query string, while true or false is sent as
     * text.
     */
    @POST("/rest/mobile-api/v5/measurements/measurements.json/_bulk")
    @Headers("Content-Type: application/json")
    suspend fun createMeasurements(
        @Query("skipConsistencyCheck") skipConsistencyCheck: Boolean?,
        @Body body: CreateMeasurementRequest
    ): Response<CreateMeasurementsResponse>

    /**
     * Updates POST to the v4 path with the id, and skipConsistencyCheck is non-null here, so it is
     * always sent.
     */
    @POST("/rest/mobile-api/v4/measurements/measurements.json/{id}")
    @Headers("Content-Type: application/json")
    suspend fun updateMeasurement(
        @Path("id") id: Long,
        @Query("skipConsistencyCheck") skipConsistencyCheck: Boolean,
        @Body body: UpdateMeasurementRequest
    ): Response<MeasurementResponse>

    @GET("/rest/mobile-api/v4/measurements/series.json/{seriesId}/measurements.json")
    suspend fun getMeasurementsBySeries(
        @Path("seriesId") seriesId: String,
        @Query("unit") unit: String,
        @Query("source") source: String,
    ): Response<List<MeasurementResponse>>

    /**
     * A null dateFrom or dateTo is omitted from the query, and results arrive grouped in a map
     * keyed by Int.
     */
    @GET("/rest/mobile-api/v5/measurements/measurements.json")
    suspend fun getMeasurementsByDateRange(
        @Query("seriesData") seriesData: String,
        @Query("dateFrom") dateFrom: String?,
        @Query("dateTo") dateTo: String?
    ): Response<Map<Int, List<MeasurementResponse>>>

    @GET("/rest/mobile-api/v5/tracked-goals.json")
    suspend fun getTrackedGoals(): Response<List<Goal>>

    /**
     * Both series ids fill one path segment joined by a comma, so "a", "b" and "x" give
     * series.json/a,b/measurements.json/aggregation/x.
     */
    @GET(
        "/rest/mobile-api/v4/measurements/series.json/{seriesId1},{seriesId2}/measurements.json/" +
            "aggregation/{aggregationType}"
    )
    suspend fun getAggregatedMeasurements(
        @Path("seriesId1") seriesId1: String,
        @Path("seriesId2") assessmentSeriesId: String,
        @Path("aggregationType") aggregationType: String,
        @Query("timeZone") timeZone: String
    ): Response<List<AggregatedBucketResponse>>
}
