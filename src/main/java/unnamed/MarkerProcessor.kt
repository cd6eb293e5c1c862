/*
 * Base for a markdown block parser that keeps a stack of open markers and the constraints taken
 * from the innermost one, or the start constraints when the stack is empty. Subclasses supply the
 * ordered factory list and the current state. processToken offers the cursor position to each
 * factory in turn and returns the first non-empty result. If no factory produces markers and the
 * line has content past the next constraints, it falls back to an EmptyListItemBlock. closeMarkers
 * recomputes the constraints itself, so they track the new top of the stack.
 */
package unnamed

import java.util.ArrayList
import org.intellij.markdown.MarkdownParsingException

abstract class MarkerProcessor<T : MarkerProcessor.ProcessorState>(
    val productionHolder: NodeBuilder,
    val startConstraints: StartConstraints
) {
    class ProcessorState(
        val currentConstraints: Constraints,
        val nextConstraints: Constraints,
        val markersStack: ArrayList<Marker>) {

        override fun equals(other: Any?): Boolean {
            val otherState = other as? ProcessorState ?: return false
            return currentConstraints == otherState.currentConstraints &&
                    nextConstraints == otherState.nextConstraints &&
                    markersStack == otherState.markersStack
        }

        override fun hashCode(): Int {
            var result = currentConstraints.hashCode()
            // Multiplying by 37 between terms makes the hash depend on field order, consistent
            // with equals comparing all three fields.
            result = result * 37 + nextConstraints.hashCode()
            result = result * 37 + markersStack.hashCode()
            return result
        }
    }

    val markers = ArrayList<Marker>()

    var constraints: Constraints = startConstraints
        private set

    var markerIndex = -1

    private val markerFactory = ConstraintsPositionChecker(this)

    fun closeMarkers(markerIndex: Int, action: Marker.Action) {
        if (action != Marker.Action.NOTHING) {
            // Walks from the top down to markerIndex + 1, so the marker at markerIndex stays open;
            // for example, with size 5 and markerIndex 1 it removes indices 4, 3 and 2.
            for (i in markers.size - 1 downTo markerIndex + 1) {
                if (!markers[i].acceptAction(action)) {
                    throw MarkdownParsingException("If closing action is not NOTHING, marker should be gone")
                }
                markers.removeAt(i)
            }
            updateConstraints()
        }
    }

    open fun processToken(pos: TextCursor.Position, productionHolder: NodeBuilder) : List<Marker> {
        val constraints = currentState().currentConstraints
        val currentConstraintIndex = constraints.clampedPosition(pos.lineText)
        // The cursor must sit exactly where the current constraints clamp this line, otherwise
        // parsing throws.
        if (pos.column != currentConstraintIndex) {
            throw MarkdownParsingException("")
        }

        for (processor in processors()) {
            val newMarkers = processor.createMarkers(pos, productionHolder, currentState())
            if (newMarkers.isNotEmpty()) {
                return newMarkers
            }
        }

        val indent = currentState().nextConstraints.clampedPosition(pos.lineText)
        if (pos.column >= indent) {
            if (pos.firstNonWhitespace() != null) {
                return listOf(EmptyListItemBlock(currentState().currentConstraints, unnamed.Node(), markerFactory))
            }
        }
        return listOf()
    }

    fun updateConstraints() {
        constraints = if (markers.isEmpty()) {
            startConstraints
        } else {
            markers.last().nextConstraints()
        }
    }

    abstract fun processors(): List<MarkerFactory<T>>
    abstract fun currentState(): T
}
