package unnamed

/**
 * Names the generated JsonAdapters use for Moshi codegen's helpers: the empty qualifier set passed to
 * Moshi.adapter, and the adapter's toString text.
 */
object EmptyAnnotationSet {
    @JvmField
    val INSTANCE: Set<Annotation> = emptySet()
}

object NoAnnotations {
    @JvmField
    val EMPTY: Set<Annotation> = emptySet()
}

object StringBuilderUtil {
    /** Builds [text] in a builder of [capacity]; [label] names the call site only. */
    @JvmStatic
    fun build(capacity: Int, text: String, @Suppress("UNUSED_PARAMETER") label: String): String =
        StringBuilder(capacity).append(text).toString()
}
