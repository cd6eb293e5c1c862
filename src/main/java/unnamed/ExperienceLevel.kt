/*
 * Enumerates four experience levels, including a NOT_SET value, in declared order.
 */
package unnamed

enum class ExperienceLevel {
    STARTER,
    LEARNER,
    EXPERT,
    NOT_SET
}
