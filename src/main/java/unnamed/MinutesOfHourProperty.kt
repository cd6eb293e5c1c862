/*
 * Property object for TimeOffsetParts.minutesOfHour; get and set cast receiver and value, throwing
 * ClassCastException on wrong types.
 */
package unnamed

object MinutesOfHourProperty : MutablePropertyBase<TimeOffsetParts, Int?>(TimeOffsetParts::class.java, "minutesOfHour", "getMinutesOfHour()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as TimeOffsetParts).minutesOfHour
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as TimeOffsetParts).minutesOfHour = value as Int?
    }
}
