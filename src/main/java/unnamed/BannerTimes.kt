package unnamed

import java.time.LocalTime
import java.util.concurrent.ConcurrentHashMap

/** When each home banner's time window started; ExpiredEntryPruner drops the expired ones. */
interface BannerTimes {
    fun entries(): Map<Any, LocalTime>

    fun replaceAll(entries: Map<Any, LocalTime>)
}

class BannerTimesImpl : BannerTimes {
    private val times = ConcurrentHashMap<Any, LocalTime>()

    override fun entries(): Map<Any, LocalTime> = HashMap(times)

    override fun replaceAll(entries: Map<Any, LocalTime>) {
        times.clear()
        times.putAll(entries)
    }
}

/** The banner times with the clock they are measured on. */
class TimestampStore(
    val clock: DateTimeHelper,
    val store: BannerTimes,
)
