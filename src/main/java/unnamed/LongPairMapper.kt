/*
 * Keeps the high 32 bits of an IntSize and zeroes the low 32 bits; for example, high 200 and low
 * 50 become high 200 and low 0.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LongPairMapper(arity: Int) : Lambda<IntSize>(arity), Function1<IntSize, IntSize> {
	override fun invoke(p1: IntSize): IntSize {
		val packed = p1.packed
		val height = (packed and 0xffffffffL).toInt()
		IntToZeroFunction.ZERO.invoke(height)
		val zero = Integer.valueOf(0) as Int
		return IntSize(OffsetHelper.pack((packed shr 32).toInt(), zero))
	}
}
