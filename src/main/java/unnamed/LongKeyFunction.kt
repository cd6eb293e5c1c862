/*
 * A span function that ignores both arguments and always returns a span built from packSpan(1).
 */
package unnamed

val LongKeyFunction: (SpanScope, Int) -> ItemSpan = { _: SpanScope, _: Int ->
    ItemSpan(packSpan(1))
}
