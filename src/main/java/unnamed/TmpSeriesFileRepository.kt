package unnamed

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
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
