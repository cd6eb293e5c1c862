package unnamed

import android.text.InputType
import android.text.method.DigitsKeyListener

/** Key listener and input filter of the decimal measurement inputs: digits, and a point or a comma. */
class DecimalKeyListener : DigitsKeyListener(false, true) {
    override fun getAcceptedChars(): CharArray = ACCEPTED

    override fun getInputType(): Int = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

    private companion object {
        val ACCEPTED = "0123456789.,".toCharArray()
    }
}
