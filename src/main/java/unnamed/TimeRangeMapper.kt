/*
 * Function whose caseIndex chooses its job: 0 turns a five-element list into a SliderConfig using
 * formatter and locale, and any other index formats a FormatInput with formatter and the locale
 * from a SettingsHolder provider.
 */
package unnamed

import java.util.Locale
import kotlin.jvm.internal.Lambda

class TimeRangeMapper(
    @JvmField val formatter: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val locale: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val values = p1 as List<*>
            // Expected order is start, end, range start, range end, steps; for example [0, 60, 1,
            // 12, 4] gives StepRange(1, 12, 1) with 4 steps. A shorter list throws
            // IndexOutOfBoundsException.
            val start = values[0] as Long?
            val end = values[1] as Long?
            StepRange.Companion
            val rangeStart = values[2] as Int
            val rangeEnd = values[3] as Int
            val range = StepRange(rangeStart, rangeEnd, 1)
            val steps = values[4] as Int
            SliderConfig(start, end, range, steps, formatter as ValueFormatter, locale as Locale)
        }
        else -> {
            val input = p1 as FormatInput
            val selectedLocale = (locale as SettingsHolder).provider.get()
            (formatter as Function2<Any?, Any?, Any?>).invoke(input, selectedLocale) as FormattedResult
        }
    }
}
