package unnamed

object BatteryTrackerTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
