/*
 * Returns a DeleteSurroundingTextCommand whose first count is the low half of f minus b(), or null
 * when b() is null; for example, a low half of 10 and b() of 3 give 7 and 0.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DaysBetweenMapper(arity: Int) : Lambda<DeleteSurroundingTextCommand?>(arity), Function1<DateRangeInput, DeleteSurroundingTextCommand?> {
	override fun invoke(p1: DateRangeInput): DeleteSurroundingTextCommand? {
		val x = p1.b()
		return if (x != null) {
			val y = x.toInt()
			val packed = p1.f
			Gr2.c
			// low 32 bits of the packed range
			DeleteSurroundingTextCommand((packed and 0xffffffffL).toInt() - y, 0)
		} else {
			null
		}
	}

	companion object {
		@JvmField
		val INSTANCE = DaysBetweenMapper(1)
	}
}
