package unnamed

import com.garvavia.common.model.NetworkMetadata
import com.garvavia.measurement.model.response.MealLogResponse
import java.time.temporal.ChronoUnit

/**
 * One class serves two roles chosen by constructor. Each method casts source or delegate to its
 * own role's types, so calling a method of the other role throws ClassCastException.
 */
class MealLogMapper {

    /** The text for the node builder, or the [TimeConverter] for meal log mapping. */
    @JvmField
    val source: Any

    /** The node factory for the node builder, or the [AiMealAnalysisMapper] for meal log mapping. */
    @JvmField
    val delegate: Any

    constructor(text: String) {
        source = text
        delegate = AW0.a
    }

    constructor(timeConverter: TimeConverter, analysisMapper: AiMealAnalysisMapper) {
        source = timeConverter
        delegate = analysisMapper
    }

    fun buildCompositeNode(type: fP0, children: ArrayList<Any>): mR {
        // The cast only checks the role: it throws if this instance was built for meal log
        // mapping.
        delegate as AW0
        if (type == Bf1.d || type == Bf1.g) {
            return V31(type, children)
        }
        val listItemType = Bf1.q
        if (type == listItemType) {
            return b41(listItemType, children)
        }
        return mR(type, children)
    }

    /** Text leaves are split at each newline, which becomes a leaf of its own. */
    fun buildLeafNodes(type: fP0, start: Int, end: Int): List<U11> {
        val textType = Ff1.M
        if (type == textType) {
            val result = ArrayList<U11>()
            var position = start
            while (position < end) {
                delegate as AW0
                val text = source as String
                var newline = -1
                for (index in position until end) {
                    if (text[index] == '\n') {
                        newline = index
                        break
                    }
                }
                if (newline == -1) {
                    break
                }
                // Two newlines in a row give only newline leaves, with no empty text leaf between
                // them.
                if (newline > position) {
                    result.add(U11(textType, position, newline))
                }
                position = newline + 1
                // A newline leaf always covers exactly one character.
                result.add(U11(Ff1.p, newline, position))
            }
            if (end > position) {
                result.add(U11(textType, position, end))
            }
            return result
        }
        // Any other type becomes one leaf over the whole range.
        return listOf(U11(type, start, end))
    }

}
