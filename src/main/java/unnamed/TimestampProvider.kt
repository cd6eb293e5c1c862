package unnamed

import java.time.Clock

/**
 * Returns the current instant of the UTC system clock as a TimePoint.
 */
object TimestampProvider {
    fun now(): TimePoint {
        val systemClock = Clock.systemUTC()
        return TimePoint(systemClock.instant())
    }
}
