package unnamed

/** The error the deep-link router logs for a missing or unknown path. */
typealias NPE = NullPointerException

/** Re-prescription (a new access code for a DiGA) exists only in the DiGA (DTx) product. */
val UserSettings.isReprescribeEnabled: Boolean
    get() = product == Product.Dtx
