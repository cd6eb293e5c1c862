/*
 * Lists the sources an activity record can come from, and maps a stored name back to one of them.
 */
package unnamed

enum class ActivitySource {
    MANUAL,
    FITBIT,
    GOOGLE_FIT,
    APPLE_HEALTHKIT,
    MANUAL_COACH,
    THIRD_PARTY,
    BODYTRACE,
    CONNECTED_DEVICE;

    companion object {
        @JvmStatic
        fun construct(name: String?): ActivitySource {
            // Matching is exact, so null, unknown or differently cased names all become MANUAL.
            return when (name) {
                "MANUAL_COACH" -> MANUAL_COACH
                "APPLE_HEALTHKIT" -> APPLE_HEALTHKIT
                "GOOGLE_FIT" -> GOOGLE_FIT
                "FITBIT" -> FITBIT
                "THIRD_PARTY" -> THIRD_PARTY
                "BODYTRACE" -> BODYTRACE
                "CONNECTED_DEVICE" -> CONNECTED_DEVICE
                else -> MANUAL
            }
        }
    }
}
