package unnamed

import com.garvavia.series.model.response.SeriesResponse

/**
 * Titles, subtypes and units of the measurement series (assets/series.json), in the language of the
 * app's locale, else English.
 */
class UnitRepository(private val seriesData: SeriesData, private val localeContext: LocaleContext) {

    private fun series(seriesId: Long): SeriesResponse? = seriesData.series.firstOrNull { it.id == seriesId }

    private fun Map<String, String>.localized(language: String? = null): String? =
        this[language ?: localeContext.getLocale().language] ?: this["en"]

    fun getSeriesTitle(seriesId: Long): String? = series(seriesId)?.names?.localized()

    fun getSubTypes(seriesId: Long): List<SubType> = series(seriesId)?.subTypes.orEmpty().map {
        SubType(it.id, it.googleFitId, it.names.localized().orEmpty())
    }

    /** The first subtype of the series; null for a series with none. */
    fun getDefaultSubTypeId(seriesId: Long): Long? = series(seriesId)?.subTypes?.firstOrNull()?.id

    /** The series' preferred unit as the backend writes it, e.g. "[kg]"; "" for a series with none. */
    fun getUnitSymbol(seriesId: Long): String = series(seriesId)?.preferredUnits?.firstOrNull().orEmpty()

    /** The name of a subtype in the given language (else the locale's); "" where the series has no such subtype. */
    fun getSubtypeName(seriesId: Int, subTypeId: Long, language: String?): String =
        series(seriesId.toLong())?.subTypes?.firstOrNull { it.id == subTypeId }?.names?.localized(language).orEmpty()
}
