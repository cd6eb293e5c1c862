/*
 * Enumerates quit reasons with OTHER declared last, so its ordinal is 7.
 */
package unnamed

enum class QuitReason {
    WAS_UNAWARE_OF_DIAGNOSE,
    STAYING_MOTIVATED,
    PRIORITISING_HEALTH,
    DIET_CHANGES,
    ENVIRONMENT_BARRIERS,
    GETTING_BACK_ON_TRACK,
    NOT_ENOUGH_SUPPORT,
    OTHER;

    companion object
}
