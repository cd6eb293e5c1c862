package unnamed

import com.garvavia.custom.MeasurementInputLayout

/** Puts [value] into the input's value field, posted by [MeasurementInputLayout.setValue]. */
class SetValueRunnable(private val input: MeasurementInputLayout, private val value: String) : Runnable {
    override fun run() {
        input.valueField.setText(value)
    }
}
