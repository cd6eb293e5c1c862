/*
 * Declares three modes, from IGNORE through RESPECT_ALL, in ordinal order.
 */
package unnamed

enum class PerformanceMode {
    IGNORE,

    RESPECT_PERFORMANCE,

    RESPECT_ALL
}
