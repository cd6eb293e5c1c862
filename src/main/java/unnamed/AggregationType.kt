package unnamed

/** The period one chart point stands for: a day, a week or a month. */
enum class AggregationType {
    DAILY,
    WEEKLY,
    MONTHLY
}
