/*
 * Logs a "Log Measurement" event. The series is found from the timestamp and its name is added,
 * along with the unit formatted as camel case, the tag and the route.
 */
package unnamed

import java.util.LinkedHashMap

internal class TrackAddMeasurementCoroutine(
  private val timestamp: Long,
  private val analytics: VmScheduler,
  val unitId: Long?,
  private val tag: String?,
  val route: String?
) {

  /**
   * Lowercases the text, splits it on single spaces, capitalises each word and lowercases the
   * first character, for example "Body Weight" becomes "bodyWeight".
   */
  private fun String.toCamelCase(): String {
    if (this.isEmpty()) {
      return ""
    }

    val words = this.lowercase().split(Regex(" "))

    val camelCaseString = StringBuilder()

    for (word in words) {
      camelCaseString.append(word.substring(0, 1).uppercase()).append(word.substring(1))
    }

    camelCaseString.setCharAt(0, camelCaseString.first().lowercaseChar())
    return camelCaseString.toString()
  }

  suspend operator fun invoke() {
    // The series is looked up by the timestamp cut down to an Int.
    val series = MeasurementSeries.findBySeriesId(timestamp.toInt())
    val seriesTitle = analytics.seriesRepository.getSeriesName(series).value
    val subtype =
        unitId
            ?.let { analytics.unitRepository.formatUnit(timestamp, it, null) }
            ?.toCamelCase()
    // Insertion order is kept. Subtype and tag are left out when null, but logging_route is always
    // present, even when null.
    val routeMap = LinkedHashMap<String, String?>()
    routeMap["measurementSeries"] = seriesTitle
    subtype?.let { routeMap["measurementSubtype"] = it }
    tag?.let { routeMap["measurementTag"] = it }
    routeMap["logging_route"] = route
    AnalyticsEvents.logEvent(analytics.logger, "Log Measurement", routeMap)
  }
}
