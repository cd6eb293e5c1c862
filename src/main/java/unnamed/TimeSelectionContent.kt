/*
 * Composable content that draws DateTimeSection inside the padding it receives. It forwards the
 * initial date-time, hour, minute, options, seconds flag, both change callbacks and maxDate. The
 * modifier comes from M41.j over f.e(h.c, contentPadding) and M41.h(composer).
 */
package unnamed

import java.time.LocalDate
import java.time.LocalDateTime

class TimeSelectionContent(
    private val initialDateTime: LocalDateTime,
    private val selectedHour: Int,
    private val selectedMinute: Int,
    private val options: List<String>,
    private val showSeconds: Boolean,
    private val onDateTimeChanged: (LocalDateTime) -> Unit,
    private val onValueChanged: (Int) -> Unit,
    private val maxDate: LocalDate,
) : Function3<KE1, Composer, Int, Unit> {
    override fun invoke(
        contentPadding: KE1,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When (changed and 6) is 0, dirty gains 4 if composer.M(contentPadding) is true, else 2.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.M(contentPadding)) 4 else 2)
        }
        // For example, changed 0 with M false gives dirty 2, and 2 and 19 is 2, not 18, so the
        // section is drawn. With changed 16, dirty becomes 18, and composer.v() decides whether
        // composer.A() is called instead.
        if ((dirty and 19) == 18 && composer.v()) {
            composer.A()
        } else {
            val modifier =
                M41.j(
                    androidx.compose.foundation.layout.f.e(
                        androidx.compose.foundation.layout.h.c,
                        contentPadding,
                    ),
                    M41.h(composer),
                )
            DateTimeSection(
                initialDateTime,
                selectedHour,
                selectedMinute,
                options,
                showSeconds,
                modifier,
                onDateTimeChanged,
                onValueChanged,
                maxDate,
                composer,
                0,
            )
        }
    }
}
