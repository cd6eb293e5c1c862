package unnamed

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/** Labels of a value axis: whole numbers as they are, others with one decimal. */
class DefaultAxisFormatter : ValueFormatter() {
    private val format = DecimalFormat("#.#")

    override fun getFormattedValue(value: Float): String = format.format(value.toDouble())
}
