/*
 * Backs the generic value property with the primitive readFloat and applyFloat, which implementers
 * supply.
 */
package unnamed

import androidx.compose.runtime.MutableState

interface FloatValue :
    MutableState,
    ValueHolder5<Float> {
    override var value: Float
        get() = readFloat()
        set(v) = applyFloat(v)

    fun readFloat(): Float

    fun applyFloat(float: Float)
}
