// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

public class ValueProvider(@JvmField public val variant: Int) : ValueSource<Any?> {
  override fun obtain(): Any? = when (variant) {
      // Variant 9 reads the number flag and converts it to Int. Every other variant reads the
      // general value flag.
      9 -> (NumberFlagHolder.SUPPLIER.get() as NumberFlag).numberValue().toInt()
      else -> (ValueFlagHolder.SUPPLIER.get() as ValueFlag).value()
  }

  public companion object {
    @JvmField
    public val CLOSED: NamedSymbol = NamedSymbol(3, "CLOSED")

    /** Emits [value] and then aborts the flow on behalf of [owner]. */
    @JvmStatic
    public suspend fun emitAbort(collector: FlowCollector<Any?>, value: Any?, owner: Any): Nothing {
      collector.emit(value)
      // Throwing right after the emit stops collection. The owner lets the matching collector know
      // this abort is its own.
      throw AbortFlowException(owner)
    }

    /**
     * Walks the segment list from [start] until a segment with an id of at least [id] that is not removed,
     * appending new segments as needed. Returns [CLOSED] if the list was closed.
     */
    @JvmStatic
    public fun findSegment(start: LinkedSegment, id: Long, createNewSegment: (Long, LinkedSegment) -> Any?): Any {
      var segment = start
      // Removed segments are passed over even when their id is already high enough.
      while (segment.id < id || segment.isRemoved()) {
        val next = LinkedNode.NEXT.get(segment)
        val closed = CLOSED
        if (next === closed) {
          return closed
        }
        var nextSegment = next as LinkedSegment?
        if (nextSegment == null) {
          // A new segment takes the id right after the current one, so ids stay consecutive along
          // the list.
          val newSegment = createNewSegment(segment.id + 1L, segment) as LinkedSegment
          var linked = false
          // Keeps trying the swap only while the slot is still empty. Once another thread fills
          // it, this new segment is dropped.
          do {
            if (LinkedNode.NEXT.compareAndSet(segment, null, newSegment)) {
              // The segment may have been marked removed while linking, so removal is run again
              // now that it has a successor.
              if (segment.isRemoved()) {
                segment.remove()
              }
              linked = true
              break
            }
          } while (LinkedNode.NEXT.get(segment) == null)
          // Another thread linked a segment first: read it again.
          if (!linked) {
            continue
          }
          nextSegment = newSegment
        }
        segment = nextSegment
      }
      return segment
    }

    /**
     * Math.round rounds each edge half up on its own, so 1.5 becomes 2 and -1.5 becomes -1.
     */
    @JvmStatic
    public fun roundToIntRect(rect: Rect): IntRect =
        IntRect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))
  }
}
