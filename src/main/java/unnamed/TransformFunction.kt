package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * One class holds two lambdas chosen by variant: 0 prepares a SemanticsPropertyReceiver, any other value maps a
 * measurement to an IndexValue.
 */
class TransformFunction(arity: Int, val variant: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (variant) {
            0 -> {
                LogScopes.prepare(obj as SemanticsPropertyReceiver)
                return Unit
            }
            else -> {
                val mapper: MeasurementMapper = obj as MeasurementMapper4
                val number = mapper.value()
                val result: IndexValue?
                if (number != null) {
                    // Packed 0x0000000700000009 and value 4 give index 9 - 4 = 5, ignoring the
                    // high bits.
                    val intValue = number.toInt()
                    val packed = mapper.packed
                    val base = PackedRange.DEFAULT
                    // Low 32 bits of the packed value minus the reported value.
                    result = IndexValue((packed and 0xffffffffL).toInt() - intValue, 0)
                } else {
                    result = null
                }
                return result
            }
        }
    }

    companion object {
        val LOG_SCOPE_ACTION: TransformFunction = TransformFunction(1, 0)
        val INDEX_MAPPER: TransformFunction = TransformFunction(1, 1)
    }
}
