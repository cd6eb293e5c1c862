/*
 * Inline value class that wraps a Long as a distinct pointer-id type.
 */
package unnamed

@kotlin.jvm.JvmInline
internal value class PointerId(val value: Long)
