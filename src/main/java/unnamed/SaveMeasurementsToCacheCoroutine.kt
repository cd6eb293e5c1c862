/*
 * Turns a list of measurements into JSON with Moshi and writes it to the file that
 * saveSeriesToFile returns for the local and remote id. An exception is caught, wrapped in an
 * Error, reported through Ds2.a.b, and returned as a failed Result instead of thrown.
 */
package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse
import com.squareup.moshi.Types

class SaveMeasurementsToCacheCoroutine(
    private val dataSource: MeasurementsLocalDataSourceImplementation,
    private val localId: String,
    private val remoteId: String?,
    private val measurements: List<MeasurementResponse>,
) {

    suspend fun invoke(): Result<Unit> {
        return runCatching {
            // The parameterized type lets Moshi choose a list adapter for MeasurementResponse,
            // which the raw List class alone would not give.
            val type = Types.newParameterizedType(List::class.java, MeasurementResponse::class.java)
            val fileWriter = dataSource.fileWriter
            val file = dataSource.saveSeriesToFile(localId, remoteId)
            val json = dataSource.moshi.adapter<List<MeasurementResponse>>(type).toJson(measurements)
            fileWriter.writeBytes(file, json.toByteArray())
        }.onFailure { throwable ->
            Ds2.a.b(Error("Couldn't save measurements to cache", throwable))
        }
    }
}
