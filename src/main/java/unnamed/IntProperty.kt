/*
 * Routes an Int state's value reads to readIntValue and writes through setIntValue to
 * applyIntValue.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

interface IntProperty : State<Int>, MutableState<Int> {
    override var value: Int
        get() = readIntValue()
        set(value) = setIntValue(value)

    fun readIntValue(): Int

    fun setIntValue(value: Int) {
        applyIntValue(value)
    }

    fun applyIntValue(value: Int)
}
