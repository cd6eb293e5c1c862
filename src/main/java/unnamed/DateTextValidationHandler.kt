/*
 * Handles each edit of a digit-only date field. Input longer than the pattern, or with non-digits,
 * is dropped; otherwise it is stored, and once it reaches the pattern length it is parsed and
 * checked. The first failing check sets errorText, and onValidDate receives the parsed UTC millis
 * only when no error remains, or null otherwise.
 */
package unnamed

import java.util.Locale
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class DateTextValidationHandler(
    private val formatter: DateInputFormat,
    private val errorText: MutableState<String>,
    private val onValidDate: (Long?) -> Unit,
    private val validator: LocaleDateFormatter,
    private val messages: DateMessages,
    private val locale: Locale,
    private val textState: MutableState<Callback>,
) : Lambda<Unit>(1), Function1<Callback, Unit> {

    override fun invoke(newValue: Callback) {
        // Only permit digits, and no more of them than the pattern holds.
        if (newValue.kind.text.length <= formatter.patternWithoutDelimiters.length) {
            // Empty text passes this check, since all is true when there are no characters.
            if (!newValue.kind.text.all { it.isDigit() }) {
                return
            }
        } else {
            // Do not change the field value. Ignore user input.
            return
        }
        textState.setValue(newValue)
        val inputText = newValue.kind.text.trim().toString()

        val pattern = formatter.patternWithoutDelimiters

        // With an 8-character pattern, 7 digits clear the error and report null, while 8 digits
        // are parsed.
        if (inputText.isNotEmpty() && inputText.length >= pattern.length) {
            val parsedDate = validator.parseZone(inputText, pattern)
            // Checks run in order, so a parse failure hides range errors, and a year outside
            // yearRange hides the allowed-dates check.
            errorText.setValue(
                when {
                    parsedDate == null -> {
                        messages.invalidPatternMessage.format(
                                messages.inputFormat.text.uppercase(Locale.ROOT)
                        )
                    }
                    !messages.yearRange.contains(parsedDate.year) -> {
                        messages.outOfYearRangeMessage.format(
                                formatInteger(messages.yearRange.first),
                                formatInteger(messages.yearRange.last),
                        )
                    }
                    !messages.allowedDates.isYearAllowed(parsedDate.year) ||
                            !messages.allowedDates.isDateAllowed(parsedDate.utcTimeMillis) -> {
                        val formattedDate =
                                messages.dateFormatter.formatName(parsedDate.utcTimeMillis, locale, false)
                        messages.dateNotAllowedMessage.format(formattedDate)
                    }
                    else -> ""
                }
            )

            // errorText is read back here, so any non-empty message means null is reported.
            onValidDate(
                if (errorText.getValue().isEmpty() && parsedDate != null) parsedDate.utcTimeMillis else null
            )
        } else {
            errorText.setValue("")
            onValidDate(null)
        }
    }
}
