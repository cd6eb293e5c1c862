/*
 * Builds a compiled date format of year, '-', month number, '-', day of month, each with default
 * field settings; the shared instance is the lazy initializer of isoDateFormat.
 */
package unnamed

import kotlin.jvm.internal.Lambda

// Builds a date format of year, month and day separated by '-'.
class IsoDateFormatSupplier(arity: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        val builder = PaddingChannelFlow.Builder(FormatStructureList())
        with(builder) {
            FormatBuilder.DateFields.defaults.year(this)
            FormatChars.appendChar(this, '-')
            FormatBuilder.DateFields.defaults.monthNumber(this)
            FormatChars.appendChar(this, '-')
            FormatBuilder.DateFields.defaults.dayOfMonth(this)
        }

        // Each call compiles a fresh builder, so every invoke returns a new format object.
        return PaddingChannelFlow(FormatCompiler.instance.build(builder))
    }

    companion object {
        @JvmField
        val instance = IsoDateFormatSupplier(0)
    }
}
