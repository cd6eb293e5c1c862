/*
 * Four ordered durations whose Long values double at each step, from 15 up to 120.
 */
package unnamed

public enum class CacheDuration(
    public val value: Long,
) {
    SHORT(15),
    MEDIUM(30),
    LONG(60),
    EXTRA_LONG(120),
}
