/*
 * Three matching modes: exact, inexact and automatic.
 */
package unnamed

enum class MatchType {
    EXACT,

    INEXACT,

    AUTOMATIC
}
