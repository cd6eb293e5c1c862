/*
 * Builds a new compiled date format on each invoke; the shared instance is the lazy initializer of
 * compactDateFormat in DateTimeFormatsKt.
 */
package unnamed

import kotlin.jvm.internal.Lambda

// Builds a date format of year, month and day without separators.
class CompactDateFormatSupplier(arity: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        val builder = PaddingChannelFlow.Builder(FormatStructureList())
        with(builder) {
            FormatBuilder.DateFields.defaults.year(this)
            FormatBuilder.DateFields.defaults.monthNumber(this)
            FormatBuilder.DateFields.defaults.dayOfMonth(this)
        }

        // A new builder and a new result are made on every call, so no two calls share state.
        return PaddingChannelFlow(FormatCompiler.instance.build(builder))
    }

    companion object {
        @JvmField
        val instance = CompactDateFormatSupplier(0)
    }
}
