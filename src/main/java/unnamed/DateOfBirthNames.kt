package unnamed

import android.view.View
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The date of birth page's base. */
open class BaseFragment2 : Fragment()

/** The date of birth page's holder of its tab sizes; the page keeps one, reads none. */
class TabDimensions

/** Whether the date of birth page's picker is open (shared through the activity). */
class DatePickerViewModel : ViewModel() {
    @JvmField val dateState = MutableLiveEvent(false)
}

/** Focus on the date of birth field opens the picker (the field shows no keyboard). */
class FocusListener(private val fragment: DateOfBirthFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) fragment.datePickerViewModel().dateState.value = true
    }
}

fun DateOfBirthFragment.datePickerViewModel(): DatePickerViewModel =
    ViewModelProvider(ownerStore.value)[DatePickerViewModel::class.java]

/** The picker while it is open: the picked day goes into the field as dd.MM.yyyy, which the field checks. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateOfBirthFragment.composeContent() {
    if (!validState.value) return
    val state = rememberDatePickerState()
    val close = { datePickerViewModel().dateState.value = false }
    DatePickerDialog(
        onDismissRequest = close,
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let {
                    val day = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                    dateOfBirthEditText.setText(day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
                }
                close()
            }) { Text(getString(android.R.string.ok)) }
        },
    ) { DatePicker(state) }
}
