/*
 * True only when the offset is strictly above zero; an offset of 0f yields false.
 */
package unnamed

class ScrollBackwardCheck(private val scroll: ScrollOffsets) : Function0<Boolean> {
        override fun invoke(): Boolean = scroll.offset.floatValue > 0f
    }
