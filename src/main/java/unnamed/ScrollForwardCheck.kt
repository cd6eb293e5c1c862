/*
 * True only while the offset is strictly below maxOffset; 500f against 500f yields false.
 */
package unnamed

class ScrollForwardCheck(private val scroll: ScrollOffsets) : Function0<Boolean> {
        override fun invoke(): Boolean = scroll.offset.floatValue < scroll.maxOffset.floatValue
    }
