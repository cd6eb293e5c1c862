package unnamed

/** The measurement series, by their backend series ids. */
typealias SeriesType = MeasurementSeries
