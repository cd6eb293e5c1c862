/*
 * Property object for TimeOffsetParts.totalHoursAbs; get and set cast receiver and value, throwing
 * ClassCastException on wrong types.
 */
package unnamed

object TotalHoursAbsProperty : MutablePropertyBase<TimeOffsetParts, Int?>(TimeOffsetParts::class.java, "totalHoursAbs", "getTotalHoursAbs()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as TimeOffsetParts).totalHoursAbs
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as TimeOffsetParts).totalHoursAbs = value as Int?
    }
}
