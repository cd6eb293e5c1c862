/*
 * Content lambda for a blood sugar entry form. Its date-time, value, unit, note, meal tag, yes/no
 * and date values are captured, along with their change and set callbacks. When invoked with the
 * caller's content padding, it hands all of them to BloodSugarInputFields.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDate
import java.time.LocalDateTime

class DateTimeSelectorContent(
    private val dateTime: LocalDateTime,
    private val valueText: String,
    private val unitText: String,
    private val noteText: String,
    private val enabled: Boolean,
    private val onDateTimeChange: (LocalDateTime?) -> Unit,
    private val onValueChange: (String?) -> Unit,
    private val mealTag: MealTag?,
    private val yesNo: YesNo?,
    private val onMealTagChange: (MealTag?) -> Unit,
    private val onMealTagSet: (MealTag?) -> Unit,
    private val onYesNoChange: (YesNo?) -> Unit,
    private val onYesNoSet: (YesNo?) -> Unit,
    private val date: LocalDate
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {

        // Padding is applied before verticalScroll, so the padding stays outside the scrolling
        // area and the fields scroll inside it with a remembered scroll state.
        BloodSugarInputFields(dateTime, valueText, unitText, noteText, enabled, Modifier.fillMaxSize().padding(contentPadding).verticalScroll(rememberScrollState()), onDateTimeChange, onValueChange, mealTag, yesNo, onMealTagChange, onMealTagSet, onYesNoChange, onYesNoSet, date)
    }
}
