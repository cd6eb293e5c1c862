/*
 * Helpers for date formats: requireField throws DateTimeFormatException naming a missing field,
 * and the ISO and compact date formats are each built once, on first use.
 */
package unnamed

import kotlinx.datetime.DateTimeFormatException

fun requireField(name: String, value: Any?) {
    if (value == null) {
        throw DateTimeFormatException("Can not create a $name from the given input: the field $name is missing")
    }
}

@JvmField
val defaultFormat = DateTimeFormatSpec(0)

fun FormatBuilder.DateFields.applyPaddingOption(padding: Padding) {
    // Builders of any other type are left unchanged.
    if (this is AbstractDateBuilder) {
        appendFormat(BasicFormatStructure(DatePaddingDirective(padding, true)))
    }
}

private val isoDateFormat = lazy(IsoDateFormatSupplier.instance)
private val compactDateFormat = lazy(CompactDateFormatSupplier.instance)
