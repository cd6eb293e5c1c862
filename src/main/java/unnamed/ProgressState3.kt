/*
 * Three progress states: crossed, not crossed and collapsed.
 */
package unnamed

enum class ProgressState3 {
    CROSSED,
    NOT_CROSSED,
    COLLAPSED
}
