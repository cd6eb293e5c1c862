/*
 * Property object for TimeOffsetParts.secondsOfMinute; get and set cast receiver and value,
 * throwing ClassCastException on wrong types.
 */
package unnamed

object SecondsOfMinuteProperty : MutablePropertyBase<TimeOffsetParts, Int?>(TimeOffsetParts::class.java, "secondsOfMinute", "getSecondsOfMinute()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as TimeOffsetParts).secondsOfMinute
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as TimeOffsetParts).secondsOfMinute = value as Int?
    }
}
