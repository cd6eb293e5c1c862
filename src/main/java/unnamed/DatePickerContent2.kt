/*
 * Lays out the date and type picker inside padding given by its parent, makes that area scrollable
 * and passes every captured value to TypePicker.
 */
package unnamed

import androidx.compose.ui.Modifier
import java.time.LocalDate
import java.time.LocalDateTime
import androidx.compose.foundation.layout.PaddingValues

class DatePickerContent2(
    val selectedDate: LocalDateTime,
    val selectedType: Int,
    val typeLabels: List<String>,
    val enabled: Boolean,
    val onDateTimeChange: (LocalDateTime) -> Unit,
    val onTypeChange: (Int) -> Unit,
    val today: LocalDate,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override operator fun invoke(contentPadding: PaddingValues, composer: Composer, changed: Int) {
        // When the 2 and 4 bits of changed are both clear, the padding's change state is unknown,
        // so the composer is asked: 4 means changed and 2 means unchanged. For example, changed =
        // 0 with the same padding gives dirty = 2.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.hasChanged(contentPadding)) 4 else 2) else changed
        // 0x13 keeps the 16, 2 and 1 bits, and skipping needs exactly 18, meaning the 16 and 2
        // bits are set and the 1 bit is clear.
        if ((dirty and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToEnd()
        } else {
            val c: Modifier = ScrollSupport.scrollable(
                androidx.compose.foundation.layout.f.e(androidx.compose.foundation.layout.h.c, contentPadding),
                ScrollSupport.rememberState(composer),
            )
            TypePicker(
                selectedDate,
                selectedType,
                typeLabels,
                enabled,
                c,
                onDateTimeChange,
                onTypeChange,
                today,
                composer,
                0
            )
        }
    }
}
