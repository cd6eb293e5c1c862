package unnamed

/**
 * The sensitive-data hint of a measurement series: the preference key that marks it shown, its
 * icon and the series as analytics name it.
 */
data class SeriesWarning(val key: String, val imageRes: Int, val series: LogType)
