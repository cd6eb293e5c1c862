/*
 * Three spacing choices: NONE, ZERO and SPACE, in declaration order.
 */
package unnamed

enum class SpacingMode {
    NONE,
    ZERO,
    SPACE
}
