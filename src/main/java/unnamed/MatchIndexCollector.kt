/*
 * Appends the formatted start-to-end slice of a match to the builder and maps the match's end
 * offset to the builder's new length, returning any earlier mapping for that end.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class MatchIndexCollector(
    val builder: Holder2<String>,
    val formatter: StringOrDrawLambda,
    val segment: AnnotatedText,
    val indexMap: LinkedHashMap<Int, Int>
) : Lambda<Int?>(1), Function1<List<*>, Int?> {
    override fun invoke(match: List<*>): Int? {
        val start = (match[0] as Number).toInt()
        val end = (match[1] as Number).toInt()
        builder.value += formatter.invoke(segment.text, start, end) as String
        return indexMap.put(end, builder.value.length)
    }
}
