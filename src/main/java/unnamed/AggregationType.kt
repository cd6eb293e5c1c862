package unnamed

/** The period one chart point stands for: a day, a week or a month (backendValue: the aggregation read's path name). */
enum class AggregationType(val backendValue: String) {
    DAILY("daily"),
    WEEKLY("weekly"),
    MONTHLY("monthly")
}
