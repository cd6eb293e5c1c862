/*
 * Three levels whose ordinals follow the declaration order: WARNING, ERROR, HIDDEN.
 */
package unnamed

enum class Severity {
    WARNING,
    ERROR,
    HIDDEN
}
