/*
 * Defines eight constants that Moshi reads and writes by their @Json names. Because those names
 * are given explicitly, renaming a constant in code does not change its JSON form.
 */
package unnamed

import com.squareup.moshi.Json

enum class Jq {
    @Json(name = "WAS_UNAWARE_OF_DIAGNOSE")
    WAS_UNAWARE_OF_DIAGNOSE,
    @Json(name = "STAYING_MOTIVATED")
    STAYING_MOTIVATED,
    @Json(name = "PRIORITISING_HEALTH")
    PRIORITISING_HEALTH,
    @Json(name = "DIET_CHANGES")
    DIET_CHANGES,
    @Json(name = "ENVIRONMENT_BARRIERS")
    ENVIRONMENT_BARRIERS,
    @Json(name = "GETTING_BACK_ON_TRACK")
    GETTING_BACK_ON_TRACK,
    @Json(name = "NOT_ENOUGH_SUPPORT")
    NOT_ENOUGH_SUPPORT,
    @Json(name = "OTHER")
    OTHER
}
