package unnamed

/** An analytics service that events are sent to; [All] is every one of them. */
enum class LogDestination {
    Mixpanel;

    companion object {
        @JvmField
        val All: List<LogDestination> = entries
    }
}
