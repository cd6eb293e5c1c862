/*
 * Names three fixed date-time patterns, each a subclass with one shared instance. Equality and
 * hash depend only on the subclass, and toString returns a short name rather than the pattern.
 */
package unnamed

abstract class DateTimeFormat(val pattern: String) {
    class ShortDateWithWeekDayFormat(pattern: String) : DateTimeFormat(pattern) {
        companion object {
            @JvmField
            val instance = ShortDateWithWeekDayFormat(pattern = "EEE, dd.MM.yy")
        }

        override fun equals(other: Any?) = other is ShortDateWithWeekDayFormat

        override fun hashCode() = 487625226

        override fun toString() = "ShortDateWithWeekDay"
    }

    class LongDateTimeFormat(pattern: String) : DateTimeFormat(pattern) {
        companion object {
            @JvmField
            val instance = LongDateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS")
        }

        override fun equals(other: Any?) = other is LongDateTimeFormat

        override fun hashCode() = 1728357257

        override fun toString() = "LongDateTime"
    }

    class BackendDateTimeFormat(pattern: String) : DateTimeFormat(pattern) {
        companion object {
            @JvmField
            val instance = BackendDateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS")
        }

        /**
         * LongDateTimeFormat and BackendDateTimeFormat carry the same pattern, yet they are never
         * equal, because each equals checks only its own class.
         */
        override fun equals(other: Any?) = other is BackendDateTimeFormat

        override fun hashCode() = 170682301

        override fun toString() = "BackendDateTime"
    }
}
