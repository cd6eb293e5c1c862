package unnamed

import com.garvavia.series.model.response.SeriesResponse

/** The measurement series of assets/series.json, as AppModule reads them once. */
class SeriesData(val series: List<SeriesResponse>)
