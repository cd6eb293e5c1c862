/*
 * Three options: never, only when nonzero, or always.
 */
package unnamed

enum class ShowCondition {
    NEVER,
    IF_NONZERO,
    ALWAYS
}
