package unnamed

import com.garvavia.measurement.model.response.MeasurementResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File

class TmpSeriesFileRepository(
    private val context: CoroutineDispatcher,
    private val seriesRepository: UnitRepository,
    private val fileWriter: FileHelper,
    private val moshi: Moshi,
    private val tempFileProvider: CacheFileProvider,
) {

    /**
     * Only resolves a path in the cache directory from the built name.
     */
    suspend fun saveSeriesToFile(seriesId: String, seriesTitle: String?): File {
        val seriesMeasurementTempFile = tempFileProvider.getCacheDirectory()
        val fileName = buildTmpFileName(seriesId, seriesTitle)
        return fileWriter.resolveFile(seriesMeasurementTempFile, fileName)
    }

    private val measurementsAdapter = moshi.adapter<List<MeasurementResponse>>(
        Types.newParameterizedType(List::class.java, MeasurementResponse::class.java)
    )

    /**
     * Keeps the measurements read for a key (a day, as getMeasurementsByDay reads them) in the
     * cache directory, under the title if one is given, else under the key itself.
     */
    suspend fun saveMeasurements(key: String, seriesTitle: String?, measurements: List<MeasurementResponse>) =
        withContext(context) {
            fileWriter.saveToDisk(measurementsFile(key, seriesTitle), measurementsAdapter.toJson(measurements).toByteArray())
        }

    /** The measurements kept for the key, or null when none were kept. */
    suspend fun getMeasurements(key: String, seriesTitle: String?): List<MeasurementResponse>? =
        withContext(context) {
            measurementsFile(key, seriesTitle).takeIf { it.exists() }?.let { measurementsAdapter.fromJson(it.readText()) }
        }

    private fun measurementsFile(key: String, seriesTitle: String?): File = fileWriter.resolveFile(
        tempFileProvider.getCacheDirectory(),
        "tmpSeriesMeasurementInfo" + (seriesTitle ?: key).replace("/", "").sanitizeFileName(),
    )

    // Looks the title up by id only when none was passed in.
    private suspend fun buildTmpFileName(
        seriesId: String,
        seriesTitle: String?
    ): String {
        return StringBuilder().apply {
            append("tmpSeriesMeasurementInfo")
            // The id lookup throws NumberFormatException for a non-numeric id. Slashes are
            // stripped so a title can't add directory levels, e.g. "A/B" gives
            // "tmpSeriesMeasurementInfoAB" before sanitizing.
            append((seriesTitle ?: seriesRepository.getSeriesTitle(seriesId.toLong()))
                ?.replace("/", "")
                ?.sanitizeFileName())
        }.toString()
    }
}

/** Keeps letters, digits, '.', '-' and '_' of a file name; every other character becomes '_'. */
fun String.sanitizeFileName(): String = replace(Regex("[^A-Za-z0-9._-]"), "_")
